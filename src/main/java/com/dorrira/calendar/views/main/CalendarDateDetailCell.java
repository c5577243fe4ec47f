/*
 * Renders a MonthCell as a detailed meeting card in a Gluon CharmListCell. The two-argument
 * constructor builds one CalendarDateDetailCellBase, copies references to its labels, texts, check
 * box, flows and attachment list into public fields, and sets the localized titles once. Each
 * updateItem then calls initData, which overwrites the value nodes from the item, fills the
 * attachment area through DocDetailHelpController.viewFiles and posts the button-row rebuild to
 * the FX thread. The same base node is then shown as the graphic. getView separately loads an FXML
 * layout.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.model.MonthCell;
import com.dorrira.calendar.views.buttons.ButtonCellController;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class CalendarDateDetailCell
  extends CharmListCell<MonthCell> {
  public CalendarDateDetailController        calendarDateDetailController;
  public java.util.ResourceBundle            calendarBundle;
  /**
   * The single node shown for every item this cell displays; the node fields below are references
   * to its children, so setting their text changes this node.
   */
  public com.dorrira.calendar.views.main.CalendarDateDetailCellBase calendarDateDetailCellBase;
  /**
   * Null until the two-argument constructor copies it from calendarDateDetailCellBase, as are all
   * the node fields below.
   */
  public javafx.scene.control.Label          contentLabel;
  public javafx.scene.control.Label          startDateLabel;
  public javafx.scene.text.Text              placeNameLabel;
  public javafx.scene.text.Text              chairManNameLabel;
  public javafx.scene.text.Text              participantsNameLabel;
  public javafx.scene.text.Text              participantsNameOtherLabel;
  public javafx.scene.text.Text              totalParticipantsLabel;
  public javafx.scene.text.Text              statusHourLabel;
  public Text                                registerLabel;
  public Text                                registryPlaceLabel;
  public Text                                userApprovedLabel;
  public Text                                vehicleLabel;
  public Text                                preparationLabel;
  public javafx.scene.control.CheckBox       importanceCheckBox;
  public javafx.scene.control.Label          placeNameTitleLabel;
  public javafx.scene.control.Label          chairManNameTitleLabel;
  public javafx.scene.control.Label          participantsNameTitleLabel;
  public javafx.scene.control.Label          participantsNameOtherTitleLabel;
  public Label                               totalParticipantsTitleLabel;
  public javafx.scene.control.Label          statusHourTitleLabel;
  public Label                               registerTitleLabel;
  public Label                               registryPlaceTitleLabel;
  public Label                               userApprovedTitleLabel;
  public Label                               vehicleTitleLabel;
  public Label                               preparationTitleLabel;
  public javafx.scene.control.Label          noteContentTitleLabel;
  public javafx.scene.control.Label          chairmanManOtherTitleLabel;
  public javafx.scene.text.Text              chairmanManOtherLabel;

  /**
   * Receives either the time type name or an hour:minute text, chosen in initData.
   */
  public javafx.scene.control.Label          durationLabel;

  /**
   * Passed to DocDetailHelpController.viewFiles together with attachFileVBox each time an item is
   * bound.
   */
  public com.gluonhq.charm.glisten.control.CharmListView<com.dorrira.file.model.AttachFile, java.lang.String> attachFileListView;

  /**
   * Shared button row; initData clears and refills it, or hides it when the item has no buttons.
   */
  public javafx.scene.layout.HBox               calendarButtonHBox;

  public javafx.scene.layout.VBox               attachFileVBox;
  public javafx.scene.text.TextFlow              importanceTextFlow;
  public javafx.scene.text.TextFlow              registryPlaceTextFlow;
  public javafx.scene.text.TextFlow noteContentTextFlow;
  public javafx.scene.text.TextFlow chairmanManOtherTextFlow;

  /**
   * Sets no field, so initialI18N, updateItem and initData on such an instance would hit null
   * references; getView does not depend on the fields.
   */
  public CalendarDateDetailCell( ) {
  }

  /**
   * Loads calendardatedetail_cell.fxml from this class's package as a new tree on every call. An
   * IOException is printed and an empty VBox is returned instead, so that failure does not reach
   * the caller.
   */
  public VBox getView( ) {
    VBox contentView;
    try {
      contentView = FXMLLoader.load( CalendarDateDetailCell.class.getResource( "calendardatedetail_cell.fxml" ) );
    }
    catch ( IOException e ) {
      e.printStackTrace( );
      contentView = new VBox( );
    }
    return contentView;
  }

  public CalendarDateDetailCell( CalendarDateDetailController parCalendarDateDetailController, ResourceBundle calendarBundle ) {
    this.calendarDateDetailController = parCalendarDateDetailController;
    this.calendarBundle = calendarBundle;
    // The base must exist before the field copies that follow, and the copies must come before
    // initialI18N, which writes into the title labels.
    this.calendarDateDetailCellBase = new CalendarDateDetailCellBase( );
    contentLabel = calendarDateDetailCellBase.getContentLabel( );
    startDateLabel = calendarDateDetailCellBase.getStartDateLabel( );
    placeNameLabel = calendarDateDetailCellBase.getPlaceNameLabel( );
    chairManNameLabel = calendarDateDetailCellBase.getChairManNameLabel( );
    participantsNameLabel = calendarDateDetailCellBase.getParticipantsNameLabel( );
    participantsNameOtherLabel = calendarDateDetailCellBase.getParticipantsNameOtherLabel( );
    totalParticipantsLabel = calendarDateDetailCellBase.getTotalParticipantsLabel( );
    statusHourLabel = calendarDateDetailCellBase.getStatusHourLabel( );
    registerLabel = calendarDateDetailCellBase.getRegisterLabel( );
    registryPlaceLabel = calendarDateDetailCellBase.getRegistryPlaceLabel( );
    userApprovedLabel = calendarDateDetailCellBase.getUserApprovedLabel( );
    vehicleLabel = calendarDateDetailCellBase.getVehicleLabel( );
    preparationLabel = calendarDateDetailCellBase.getPreparationLabel( );
    importanceCheckBox = calendarDateDetailCellBase.getImportanceCheckBox( );

    placeNameTitleLabel = calendarDateDetailCellBase.getPlaceNameTitleLabel( );

    chairManNameTitleLabel = calendarDateDetailCellBase.getChairManNameTitleLabel( );
    participantsNameTitleLabel = calendarDateDetailCellBase.getParticipantsNameTitleLabel( );
    participantsNameOtherTitleLabel = calendarDateDetailCellBase.getParticipantsNameOtherTitleLabel( );
    totalParticipantsTitleLabel = calendarDateDetailCellBase.getTotalParticipantsTitleLabel( );
    statusHourTitleLabel = calendarDateDetailCellBase.getStatusHourTitleLabel( );
    registerTitleLabel = calendarDateDetailCellBase.getRegisterTitleLabel( );
    registryPlaceTitleLabel = calendarDateDetailCellBase.getRegistryPlaceTitleLabel( );
    userApprovedTitleLabel = calendarDateDetailCellBase.getUserApprovedTitleLabel( );
    vehicleTitleLabel = calendarDateDetailCellBase.getVehicleTitleLabel( );
    preparationTitleLabel = calendarDateDetailCellBase.getPreparationTitleLabel( );
    noteContentTitleLabel = calendarDateDetailCellBase.getNoteContentTitleLabel( );
    chairmanManOtherTitleLabel = calendarDateDetailCellBase.getChairmanManOtherTitleLabel( );
    chairmanManOtherLabel = calendarDateDetailCellBase.getChairmanManOtherLabel( );
    durationLabel = calendarDateDetailCellBase.getDurationLabel( );
    attachFileListView = calendarDateDetailCellBase.getAttachFileListView( );
    calendarButtonHBox = calendarDateDetailCellBase.getCalendarButtonHBox( );
    attachFileVBox = calendarDateDetailCellBase.getAttachFileVBox( );
    importanceTextFlow = calendarDateDetailCellBase.getImportanceTextFlow( );
    registryPlaceTextFlow = calendarDateDetailCellBase.getRegistryPlaceTextFlow( );
    noteContentTextFlow = calendarDateDetailCellBase.getNoteContentTextFlow( );
    chairmanManOtherTextFlow = calendarDateDetailCellBase.getChairmanManOtherTextFlow( );
    // No cell text is used; all content comes through the graphic.
    setText( null );
    initialI18N( );
  }

  /**
   * super.updateItem runs first to record the item and the empty flag. The same base node is then
   * refilled and shown, or removed from view for an empty row, in which case it keeps the last
   * item's values until the next fill.
   */
  @Override
  public void updateItem( MonthCell item, boolean empty ) {
    super.updateItem( item, empty );
    if ( ( item != null ) && !empty ) {
      initData( item );
      setGraphic( calendarDateDetailCellBase );
    } else{
      setGraphic( null );
    }
  }

  /**
   * Sets the fixed titles from calendarBundle; it is called once from the constructor because
   * titles do not depend on the item. ResourceBundle.getString throws MissingResourceException for
   * any absent key, which would abort construction.
   */
  public void initialI18N( ) {
    importanceCheckBox.setText( calendarBundle.getString( "detail_importance" ) ); //$NON-NLS-1$
    placeNameTitleLabel.setText( calendarBundle.getString( "detail_placeName" ) ); //$NON-NLS-1$
    chairManNameTitleLabel.setText( calendarBundle.getString( "detail_chairManName" ) ); //$NON-NLS-1$
    participantsNameTitleLabel.setText( calendarBundle.getString( "detail_participantsName" ) ); //$NON-NLS-1$
    participantsNameOtherTitleLabel.setText( calendarBundle.getString( "detail_participantsNameOther" ) ); //$NON-NLS-1$
    totalParticipantsTitleLabel.setText( calendarBundle.getString( "detail_totalParticipants" ) ); //$NON-NLS-1$
    statusHourTitleLabel.setText( calendarBundle.getString( "detail_statusHour" ) ); //$NON-NLS-1$
    registerTitleLabel.setText( calendarBundle.getString( "detail_register" ) ); //$NON-NLS-1$
    registryPlaceTitleLabel.setText( calendarBundle.getString( "detail_registryPlace" ) ); //$NON-NLS-1$
    userApprovedTitleLabel.setText( calendarBundle.getString( "detail_userApproved" ) ); //$NON-NLS-1$
    vehicleTitleLabel.setText( calendarBundle.getString( "detail_vehicle" ) ); //$NON-NLS-1$
    preparationTitleLabel.setText( calendarBundle.getString( "detail_preparation" ) ); //$NON-NLS-1$
    noteContentTitleLabel.setText( calendarBundle.getString( "detail_noteContent" ) ); //$NON-NLS-1$
    chairmanManOtherTitleLabel.setText( calendarBundle.getString( "detail_chairManNameOther" ) ); //$NON-NLS-1$
  }

  /**
   * Overwrites the shared nodes with this item's values. The status label is cleared when the
   * status is null.
   */
  public void initData( MonthCell detailCalendarModel ) {
    // file
    DocDetailHelpController.viewFiles( detailCalendarModel.getAttachFile( ), attachFileListView, calendarBundle, attachFileVBox );

    // button
    Platform.runLater( ( ) -> {
      // Runs on the FX thread after updateItem returns. Runnables run in the order posted, so when
      // a cell is rebound quickly, the last bound item's buttons are the ones left. A null or
      // empty list hides the row and unmanages it so it takes no layout space.
      if ( detailCalendarModel.getButtons( ) == null || detailCalendarModel.getButtons( ).isEmpty( ) ) {
        calendarButtonHBox.setVisible( false );
        calendarButtonHBox.setManaged( false );
      } else {
        calendarButtonHBox.setVisible( true );
        calendarButtonHBox.setManaged( true );
        // Each button controller gets a Calendar carrying only this item's id and start date.
        Calendar calendarMain = new Calendar( );
        calendarMain.setNssCalendarId( detailCalendarModel.getNssCalendarId( ) );
        calendarMain.setStartDate( detailCalendarModel.getStartDate( ) );
        List<CalendarButton> buttons = detailCalendarModel.getButtons( );
        // The HBox is shared across items, so old buttons are cleared before new ones are made;
        // without this they would pile up.
        calendarButtonHBox.getChildren( ).clear( );
        for ( int i = 0; i < buttons.size( ); i++ ) {
          // The controller is not kept; it receives the HBox, controller, Calendar and button, so
          // any effect on the row comes from its constructor.
          new ButtonCellController( calendarButtonHBox, calendarDateDetailController, calendarMain, buttons.get( i ) );
        }
      }
    } );
    
    // An exact 4 or 24 hour duration with zero minutes, and a time type name without a colon,
    // shows that name and a date-only start in dd/MM/yyyy; for example, 24 h 0 min shows the name.
    // Otherwise hour and minute are joined unpadded with the bundle's minute word, so 1 h 5 min
    // reads 1:5 followed by that word, and the start uses DateUtils.covertDateLongString.
    // getTimeTypeName is read only after both number tests pass.
    if ( ( detailCalendarModel.getDurationHour( ) == 4 || detailCalendarModel.getDurationHour( ) == 24 ) &&
         detailCalendarModel.getDurationMinute( ) == 0 && !detailCalendarModel.getTimeTypeName( ).contains( ":" ) ) {
      durationLabel.setText( detailCalendarModel.getTimeTypeName( ) );
      startDateLabel.setText( DateUtils.parse( detailCalendarModel.getStartDate( ), "dd/MM/yyyy" ) );
    }
    else {
      // duration
      durationLabel.setText( detailCalendarModel.getDurationHour( ) + ":" +
                             detailCalendarModel.getDurationMinute( ) + " " + calendarBundle.getString( "minute" ) );
      // start date
      startDateLabel.setText( DateUtils.covertDateLongString( detailCalendarModel.getStartDate( ) ) );
    }
    // content
    contentLabel.setText( detailCalendarModel.getContent( ) );

    chairManNameLabel.setText( detailCalendarModel.getChairManName( ) );
    // Converted with String.valueOf because the Text node takes only a string.
    totalParticipantsLabel.setText( String.valueOf( detailCalendarModel.getTotalParticipants( ) ) );
    MonthCell.StatusNameBean statusNameBean = detailCalendarModel.getStatusName( );
    // With no status bean the status label is cleared.
    if ( statusNameBean != null ) {
      // status/hour
      statusHourLabel.setText( detailCalendarModel.getStatusName( ).getStatus( ) );
    } else {
      // Without the empty string, a reused cell would keep showing the previous item's status.
      statusHourLabel.setText( "" );
    }
    // place name
    placeNameLabel.setText( detailCalendarModel.getPlaceName( ) );

    // preparation
    preparationLabel.setText( detailCalendarModel.getPreparation( ) );

    // These values go straight into the shared Text nodes, replacing any text left by a previously
    // bound item.
    participantsNameOtherLabel.setText( detailCalendarModel.getParticipantsNameOther( ) );
    participantsNameLabel.setText( detailCalendarModel.getParticipantsName( ) );
    registerLabel.setText( detailCalendarModel.getRegister( ) );
    registryPlaceLabel.setText( detailCalendarModel.getRegistryPlace( ) );
    userApprovedLabel.setText( detailCalendarModel.getUserApproved( ) );
    vehicleLabel.setText( detailCalendarModel.getVehicle( ) );

    // Mirrors the item's importance flag; the box is rewritten on every bind so a reused cell does
    // not keep an earlier tick.
    importanceCheckBox.setSelected( detailCalendarModel.isImportance( ) );

    // Ends the synchronous fill; only the button row, posted through Platform.runLater, is still
    // pending when updateItem shows the base.
    chairmanManOtherLabel.setText( detailCalendarModel.getChairManNameOther( ) );
  }

}
