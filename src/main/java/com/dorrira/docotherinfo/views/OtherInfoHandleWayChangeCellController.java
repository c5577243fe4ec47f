/*
 * Renders one handle-way change log entry in a Glisten list as a card loaded from
 * handlewaychangelogcell.fxml. The constructor loads the card once, finds its labels and image by
 * fx:id, and fills in the fixed titles and the icon. After that, updateItem only copies each
 * entry's values into those same nodes, so a cell instance reuses one card for every item it is
 * given.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.otherinfor.model.HandleWayChangeLog;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class OtherInfoHandleWayChangeCellController extends CharmListCell<HandleWayChangeLog> {
	private static final Logger LOGGER = Logger.getLogger(OtherInfoHandleWayChangeCellController.class.getName());
	private VBox handleChangeLogCellVBox; 

	private ResourceBundle otherInfoBundle;
	private Label oldWayTitleLabel;
	private Label dateWayLabel;
	private Label newWayTitleLabel;
	private Label oldWayLabel;
	private Label newWayLabel;
	private Label changerTitleLabel;
	private Label changerLabel;
	private Label reasonTitleLabel;
	private Label reasonLabel;
	private ImageView changeImageView;
	
	  public 	OtherInfoHandleWayChangeCellController(ResourceBundle otherinfoResourceBundle) {
		 this.otherInfoBundle = otherinfoResourceBundle;
		 
		// The layout must be loaded before the lookups below, because they search only inside this
		// VBox and return null for any id it lacks.
		handleChangeLogCellVBox = getView();
		oldWayTitleLabel = (Label) handleChangeLogCellVBox.lookup("#oldWayTitleLabel");
		dateWayLabel = (Label) handleChangeLogCellVBox.lookup("#dateWayLabel");
		newWayTitleLabel = (Label) handleChangeLogCellVBox.lookup("#newWayTitleLabel");
		oldWayLabel = (Label) handleChangeLogCellVBox.lookup("#oldWayLabel");
		newWayLabel = (Label) handleChangeLogCellVBox.lookup("#newWayLabel");
		changerTitleLabel = (Label) handleChangeLogCellVBox.lookup("#changerTitleLabel");
		changerLabel = (Label) handleChangeLogCellVBox.lookup("#changerLabel");
		reasonTitleLabel = (Label) handleChangeLogCellVBox.lookup("#reasonTitleLabel");
		reasonLabel = (Label) handleChangeLogCellVBox.lookup("#reasonLabel");
		changeImageView = (ImageView) handleChangeLogCellVBox.lookup("#changeImageView");
		// Clearing the text leaves the cell to show only its graphic.
		setText(null); 
		initData();
	  }
	  
	  /**
	   * If the FXML file is missing or unreadable, the error is logged and an empty VBox is
	   * returned so construction can continue.
	   */
	  private VBox getView(){
		  VBox handleChangeLogCellVBox;
			try {
				handleChangeLogCellVBox =FXMLLoader.load(OtherInfoHandleWayChangeCellController.class.getResource("handlewaychangelogcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file handlewaychangelogcell.fxml");
			handleChangeLogCellVBox = new VBox(); 
		}
			return handleChangeLogCellVBox;
	  }

	@Override
	public void updateItem(HandleWayChangeLog item, boolean empty) { 
	    // The base call must come first so that the cell's item and empty state are current before
	    // the graphic is chosen.
	    super.updateItem(item, empty);
	    if (item != null && !empty) {  
	        oldWayLabel.setText(item.getHandleWayBefore()); 
	        newWayLabel.setText(item.getHandleWayAfter()); 
	        dateWayLabel.setText(item.getChangeDate()); 
	        reasonLabel.setText(item.getReason()); 
	        changerLabel.setText(item.getUserChange()); 
		      setGraphic(handleChangeLogCellVBox);
	    } else { 
	        // Empty or null rows drop the graphic, so a recycled cell shows no values left over
	        // from its previous item.
	        setGraphic(null); 
	    } 
	} 
	
	/**
	 * Update data into view form.
	 */
	private void initData() {
		// Titles come from the task-detail bundle in the fixed VI locale, which replaces the
		// bundle stored by the constructor.
		otherInfoBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
		oldWayTitleLabel.setText(otherInfoBundle.getString("oldWay"));
		newWayTitleLabel.setText(otherInfoBundle.getString("newWay"));
		changerTitleLabel.setText(otherInfoBundle.getString("changer"));
		reasonTitleLabel.setText(otherInfoBundle.getString("reason"));
		
		changeImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_movedon.png",DocumentManager.class));
		
		// Set style
		dateWayLabel.getStyleClass().add("dateWayLabel");
		// initData runs once per cell, so these style classes are added once rather than on every
		// updateItem.
		newWayLabel.getStyleClass().add("newWayLabel");
	
	}
}
