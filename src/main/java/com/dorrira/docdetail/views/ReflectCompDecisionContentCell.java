/*
 * Builds the display block for a DecisionContent: its number, formatted decision date, content
 * text and attachments. createCellDataForVBox reloads the FXML before filling it, so each call
 * appends a new block to the given container, and the fields point at that latest block.
 * Attachment rendering is delegated to one shared ReflectCompFileAttachmentCell.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.DecisionContent;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompDecisionContentCell {

	private Label decisionNumberLabel;
	private Label decisionDateLabel;
	private Text contentText;
	private VBox fileAttachVBox;

	private VBox dataCellVBox;
	
	private ReflectCompFileAttachmentCell reflectCompFileAttachmentCell = new ReflectCompFileAttachmentCell();
	private static final Logger LOGGER = Logger.getLogger(ReflectCompRecordViolationContentCell.class.getName());
	
	
	public ReflectCompDecisionContentCell() {
		initParam();
	}

	/**
	 * On an IOException it prints the trace, writes a FINE log entry and returns an empty VBox, in
	 * which every lookup finds nothing.
	 */
	private VBox getView() {
		VBox view;
		try {
			view = (VBox) FXMLLoader.load(ReflectCompDecisionContentCell.class.getResource("reflect-comp-decision-content-cell.fxml"));
		} catch (IOException exc) {
			exc.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-decision-content-cell.fxml");
			view = new VBox();
		}
		
		return view;
	}
	
	private void initParam() {
		dataCellVBox = this.getView();
		
		decisionNumberLabel = (Label) dataCellVBox.lookup("#decisionNumberLabel");
		decisionDateLabel = (Label) dataCellVBox.lookup("#decisionDateLabel");
		contentText = (Text) dataCellVBox.lookup("#contentText");
		fileAttachVBox = (VBox) dataCellVBox.lookup("#fileAttachVBox");
	}
	
	private void setDataForItem(DecisionContent decisionContent) {
		decisionNumberLabel.setText(decisionContent.getDecisionNumber());
		// The date comes from DateUtils.getDateDMYStringFromMilliseconds and is shown as "  - [" +
		// date + " ]", with two spaces before the dash.
		decisionDateLabel.setText("  - [" + DateUtils.getDateDMYStringFromMilliseconds(decisionContent.getDecisionDate()) + " ]");
		contentText.setText(decisionContent.getContent());
		
		// A null or empty attachment list hides the attachment box of this freshly loaded block.
		// Otherwise each file is appended into that box by the shared helper.
		if(decisionContent.getFileAttachments() != null && !decisionContent.getFileAttachments().isEmpty()) {
			
			for(int i=0; i<decisionContent.getFileAttachments().size(); i++) {
				reflectCompFileAttachmentCell.createCellDataForVBox(decisionContent.getFileAttachments().get(i), fileAttachVBox);
			}
		} else {
			ComponentUtils.setVisibility(fileAttachVBox, false);
		}
	}

	/**
	 * The caller in the detail cell calls this only when getDecisionNumber() is non-null, and the
	 * number is set directly onto the label.
	 */
	public void createCellDataForVBox(DecisionContent decisionContent, VBox cellVBox) {
		initParam();
		
		setDataForItem(decisionContent);
		
		cellVBox.getChildren().add(dataCellVBox);
	}

}
