/*
 * Renders one report's content text and its attached files into a caller's VBox, like the
 * record-violation row but without a number or a date. Each createCellDataForVBox call loads a new
 * layout from reflect-comp-report-content-cell.fxml and sets the text. It then adds one attachment
 * row per file through a shared ReflectCompFileAttachmentCell, and finally appends the layout.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.ReportContent;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompReportContentCell {

	private static final Logger LOGGER = Logger.getLogger(ReflectCompRecordViolationContentCell.class.getName());

	private VBox dataCellVBox;

	private Text contentText;

	private VBox fileAttachVBox;

	private ReflectCompFileAttachmentCell reflectCompFileAttachmentCell = new ReflectCompFileAttachmentCell();

	private VBox getView() {
		VBox dataCellVBox =new  VBox();
		try {
			// On IOException the empty VBox is kept, so the lookups in initParam return null.
			dataCellVBox = (VBox) FXMLLoader.load(ReflectCompReportContentCell.class.getResource("reflect-comp-report-content-cell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-report-content-cell.fxml");
		}
		return dataCellVBox;
	}

	public ReflectCompReportContentCell() {
		super();
		initParam();
	}
	private void initParam() {
		dataCellVBox = getView();
		contentText = (Text) dataCellVBox.lookup("#contentText");
		fileAttachVBox = (VBox) dataCellVBox.lookup("#fileAttachVBox");
	}
	private void setDataForItem(ReportContent item) {
		contentText.setText(item.getContent());
		// With a null or empty list the attachment area is hidden. Rows go into the fileAttachVBox
		// of the layout just loaded, so they belong to the current report only.
		if (item.getFileAttachments() != null && !item.getFileAttachments().isEmpty()) {
			for (int i = 0; i < item.getFileAttachments().size(); i++) {
				reflectCompFileAttachmentCell.createCellDataForVBox(item.getFileAttachments().get(i), fileAttachVBox);
			}
		} else {
			ComponentUtils.setVisibility(fileAttachVBox, false);
		}
	}
	public void createCellDataForVBox(ReportContent item, VBox compVBox) {
		initParam();
		setDataForItem(item);
		compVBox.getChildren().add(dataCellVBox);
	}
}
