/*
 * Builds the display block for a ContentResolve: its text plus one attachment entry per file. Each
 * createCellDataForVBox call reloads the FXML before filling it, so every call appends a new VBox
 * to the caller's container. The fields always refer to the block loaded last.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.ContentResolve;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompContentResolveCell {

	private Text contentText;
	private VBox fileAttachVBox;

	private VBox dataCellVBox;
	
	private ReflectCompFileAttachmentCell reflectCompFileAttachmentCell = new ReflectCompFileAttachmentCell();
	private static final Logger LOGGER = Logger.getLogger(ReflectCompRecordViolationContentCell.class.getName());
	
	
	public ReflectCompContentResolveCell() {
		initParam();
	}

	/**
	 * Returns an empty VBox when the FXML cannot be read, after printing the trace and logging at
	 * FINE.
	 */
	private VBox getView() {
		VBox view;
		try {
			view = (VBox) FXMLLoader.load(ReflectCompContentResolveCell.class.getResource("reflect-comp-content-resolve-cell.fxml"));
		} catch (IOException exc) {
			exc.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-content-resolve-cell.fxml");
			view = new VBox();
		}
		
		return view;
	}
	
	private void initParam() {
		dataCellVBox = this.getView();
		
		contentText = (Text) dataCellVBox.lookup("#contentText");
		fileAttachVBox = (VBox) dataCellVBox.lookup("#fileAttachVBox");
	}
	
	/**
	 * A null or empty attachment list hides only the attachment box. Otherwise each file is passed
	 * to the shared attachment helper, which appends it into that box.
	 */
	private void setDataForItem(ContentResolve contentResolve) {
		contentText.setText(contentResolve.getContent());
		
		if(contentResolve.getFileAttachments() != null && !contentResolve.getFileAttachments().isEmpty()) {
			
			for(int i=0; i<contentResolve.getFileAttachments().size(); i++) {
				reflectCompFileAttachmentCell.createCellDataForVBox(contentResolve.getFileAttachments().get(i), fileAttachVBox);
			}
		} else {
			ComponentUtils.setVisibility(fileAttachVBox, false);
		}
	}

	/**
	 * The fresh load gives each call its own node, so blocks added for earlier items are not moved
	 * or added again.
	 */
	public void createCellDataForVBox(ContentResolve contentResolve, VBox cellVBox) {
		initParam();
		
		setDataForItem(contentResolve);
		
		cellVBox.getChildren().add(dataCellVBox);
	}

}
