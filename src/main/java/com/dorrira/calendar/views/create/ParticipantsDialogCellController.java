/*
 * Shows one Participant per list row as a check box beside a wrapping label, and keeps the
 * dialog's temporary selection list, reached through helpDialogController, in step with the box. A
 * click on either node adds a ParticipantTemp for the row's participant, or removes its entry by
 * id through calendarCreateController. updateItem stores the bound participant in item, which both
 * handlers read. It also sets the box from membership in that same list, so a reused row shows the
 * right state.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.Participant;
import com.dorrira.calendar.model.ParticipantTemp;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;

public class ParticipantsDialogCellController
  extends ListCell<Participant> {
  CalendarCreateController calendarCreateController;
  HelpDialogController     helpDialogController;
  HBox                     mainCellHBox;
  CheckBox                 depChechBox;
  Label                    depContentLabel;
  /**
   * Last participant bound by updateItem; the handlers use its id and name. It keeps its old value
   * after the row goes empty.
   */
  private Participant      item;

  public ParticipantsDialogCellController( CalendarCreateController parCalendarCreateController,
                                            HelpDialogController parHelpDialogController ) {
    calendarCreateController = parCalendarCreateController;
    helpDialogController = parHelpDialogController;
    mainCellHBox = new HBox( );
    mainCellHBox.setPrefWidth( 10 );
    mainCellHBox.getStyleClass( ).add( "item-userLists" );
    mainCellHBox.setAlignment( Pos.CENTER_LEFT );
    depChechBox = new CheckBox( );
    depContentLabel = new Label( );
    depContentLabel.setWrapText( true );
    depContentLabel.getStyleClass( ).add( "text-larger-bold" );
    mainCellHBox.getChildren( ).addAll( depChechBox, depContentLabel );

    // The box's selected state decides between adding the participant, as a ParticipantTemp with
    // its id and name, and removing its entry by id.
    depChechBox.setOnMouseReleased( event -> {
      if ( depChechBox.isSelected( ) ) {
        helpDialogController.getObsParticipantsSelectTempDiaLog( )
                            .add( new ParticipantTemp( item.getId( ), 1, item.getName( ) ) );
      }
      else {
        calendarCreateController.removeIndexListSelected( helpDialogController.getObsParticipantsSelectTempDiaLog( ),
                                                          item.getId( ) );
      }
      // Consuming the event stops the release from bubbling up to the cell and the list.
      event.consume( );
    } );

    // A click on the label toggles the box itself. The duplicate check looks at the dialog list
    // that receives the add.
    depContentLabel.setOnMouseReleased( event -> {
      if ( depChechBox.isSelected( ) ) {
        depChechBox.setSelected( false );
        calendarCreateController.removeIndexListSelected( helpDialogController.getObsParticipantsSelectTempDiaLog( ),
                                                          item.getId( ) );
      }
      else {
        depChechBox.setSelected( true );
        if ( !helpDialogController.checkItemDuplicateInParticipantTem( helpDialogController.getObsParticipantsSelectTempDiaLog( ),
                                                                       item.getId( ) ) ) {
          helpDialogController.getObsParticipantsSelectTempDiaLog( )
                              .add( new ParticipantTemp( item.getId( ), 1, item.getName( ) ) );
        }
      }
      event.consume( );
    } );
  }

  @Override
  protected void updateItem( Participant parItem, boolean empty ) {
    super.updateItem( parItem, empty );
    if ( ( parItem != null ) && !empty ) {
      this.item = parItem;
      depContentLabel.setText( parItem.getName( ) );
      // Membership in the dialog list, not stored cell state, decides the tick, so recycled cells
      // match the current selection.
      depChechBox.setSelected( calendarCreateController.equalsListSelected( helpDialogController.getObsParticipantsSelectTempDiaLog( ),
                                                                            parItem.getId( ) ) );
      setGraphic( mainCellHBox );
    }
    else {
      // Empty rows show nothing; item is left as it was.
      setGraphic( null );
    }
  }
}
