/*
 * Builds a card for one saved info text, showing the user name, creation time, content and up to
 * two attachment rows, and appends it to a VBox supplied by the caller. Each
 * creatCellInforTextSave call reloads info-text-save-cell.fxml, resolves the controls again by
 * fx:id, fills them, and then adds the new card. This lets one controller produce several
 * independent cards in turn.
 */
package com.dorrira.docotherinfo.views;

import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.otherinfor.model.InfoTextSave;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class OtherInforTextSaveCellController {
	private static final Logger LOGGER = Logger.getLogger(OtherInfoFeedbackCellController.class.getName());

	private VBox infoTextSaveCellVBox; 
	private Label userNameLabel;
	private Text userNameText;
	private Text createDateTimeText;
	private Label contentLabel;
	private HBox file1HBox; 
	private ImageView file1Image;
	private Label file1Label;
	private HBox file2HBox; 
	private ImageView file2Image;
	private Label file2Label;
	private Label fileMoreLabel;
	private GridPane fileGridPane;
	
	/**
	 * Init param.
	 */
	public OtherInforTextSaveCellController() {
		// The layout loaded here is replaced by the next creatCellInforTextSave call.
		initParam();
		
		}
	
	
	/**
	 * Init param of this class.
	 */
	private void initParam() {
		// Every field is reassigned to the freshly loaded layout, and lookups return null for any
		// id the layout lacks.
		infoTextSaveCellVBox = getView();
		
		userNameLabel = (Label) infoTextSaveCellVBox.lookup("#userNameLabel");
		userNameText = (Text) infoTextSaveCellVBox.lookup("#userNameText");
		createDateTimeText = (Text) infoTextSaveCellVBox.lookup("#createDateTimeText");
		contentLabel = (Label) infoTextSaveCellVBox.lookup("#contentLabel");
		
		file1HBox = (HBox) infoTextSaveCellVBox.lookup("#file1HBox"); 
		file1Image = (ImageView) infoTextSaveCellVBox.lookup("#file1Image");
		file1Label = (Label) infoTextSaveCellVBox.lookup("#file1Label");

		file2HBox = (HBox) infoTextSaveCellVBox.lookup("#file2HBox"); 
		file2Image = (ImageView) infoTextSaveCellVBox.lookup("#file2Image");
		file2Label = (Label) infoTextSaveCellVBox.lookup("#file2Label");
		fileMoreLabel = (Label) infoTextSaveCellVBox.lookup("#fileMoreLabel");
	}
	
	  /**
	 * get and creat cell.
	 *
	 * @param infoTextSave the info text save
	 * @param dataVBox the data V box
	 */
	public void creatCellInforTextSave(InfoTextSave infoTextSave, VBox dataVBox) {
		  // Reloading gives a new node on each call; a JavaFX node can have only one parent, so
		  // adding the same VBox twice would move it out of the earlier container.
		  initParam();
		  
		  setDataForItem(infoTextSave);
		  
		  dataVBox.getChildren().add(infoTextSaveCellVBox); 
	}
	
	
	/**
	 * Show data of cell.
	 *
	 * @param item the item
	 */
	private void setDataForItem(InfoTextSave item) {
		userNameText.setText(item.getUserName());

		// The creation time is passed to DateUtils as milliseconds and converted to a display
		// string.
		createDateTimeText.setText(DateUtils.getDateStringFromMillis(item.getCreateDateTime())); 
		contentLabel.setText(item.getContent());
	
		/**
		 * ATTACHFILE
		 */
		AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image, 
				file1Label, file2Image, file2Label);
		
	}
	
	  /**
  	 * get view
  	 * */
	  private VBox getView(){
		  // On an I/O error the stack trace and a log line are written and an empty VBox is
		  // returned, so callers still get a node to add.
		  VBox infoTextSaveCellVBox;
		try {
			infoTextSaveCellVBox = FXMLLoader.load(OtherInforTextSaveCellController.class.getResource("info-text-save-cell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file infofeedbackcell.fxml");
			infoTextSaveCellVBox = new VBox(); 
		}
		return infoTextSaveCellVBox;
	  }
}
