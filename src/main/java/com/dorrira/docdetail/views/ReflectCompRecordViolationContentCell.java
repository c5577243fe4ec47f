/*
 * Renders one record-violation entry into a caller's VBox: its number, its date, its content text
 * and its attached files. Each createCellDataForVBox call loads a new layout from
 * reflect-comp-record-violation-content-cell.fxml, fills it and appends it. Attachments go into
 * that layout's own fileAttachVBox through a single shared ReflectCompFileAttachmentCell, which
 * builds a separate row for each file.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.RecordViolationContent;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompRecordViolationContentCell {

	private static final Logger LOGGER = Logger.getLogger(ReflectCompRecordViolationContentCell.class.getName());

	private VBox dataCellVBox;

	private Label recordViolationNumberLabel;
	private Label recordViolationDateLabel;
	private Text contentText;
	private VBox fileAttachVBox;

	/**
	 * One instance serves every attachment of every item. Each of its calls reloads its own row
	 * layout, and each row's click handlers capture their own attachment, so the rows do not share
	 * state.
	 */
	private ReflectCompFileAttachmentCell reflectCompFileAttachmentCell = new ReflectCompFileAttachmentCell();

	private VBox getView() {

		VBox dataVBox = new VBox();
		try {

			dataVBox = (VBox) FXMLLoader.load(ReflectCompRecordViolationContentCell.class
					.getResource("reflect-comp-record-violation-content-cell.fxml"));

		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-record-violation-content-cell.fxml");
		}
		return dataVBox;
	}

	public ReflectCompRecordViolationContentCell() {
		super();
		initParam();
	}

	private void initParam() {
		dataCellVBox = getView();
		recordViolationNumberLabel = (Label) dataCellVBox.lookup("#recordViolationNumberLabel");
		recordViolationDateLabel = (Label) dataCellVBox.lookup("#recordViolationDateLabel");
		contentText = (Text) dataCellVBox.lookup("#contentText");
		fileAttachVBox = (VBox) dataCellVBox.lookup("#fileAttachVBox");
	}

	private void setDataForItem(RecordViolationContent item) {
		recordViolationNumberLabel.setText(item.getRecordViolationNumber());
		// The date is shown as "  - [" + formatted date + "]".
		recordViolationDateLabel.setText("  - [" + DateUtils.covertDateLongString(item.getRecordViolationDate()) + "]");
		contentText.setText(item.getContent());
		// A null or empty attachment list hides fileAttachVBox through ComponentUtils. Otherwise
		// every attachment, in list order, gets its own row inside this layout's fileAttachVBox.
		if (item.getFileAttachments() != null && !item.getFileAttachments().isEmpty()) {
			for (int i = 0; i < item.getFileAttachments().size(); i++) {
				reflectCompFileAttachmentCell.createCellDataForVBox(item.getFileAttachments().get(i), fileAttachVBox);
			}
		} else {
			ComponentUtils.setVisibility(fileAttachVBox, false);
		}

	}

	public void createCellDataForVBox(RecordViolationContent item, VBox compVBox) {
		// initParam reloads the layout first, so the attachment rows and the texts belong only to
		// the row appended below.
		initParam();
		setDataForItem(item);
		compVBox.getChildren().add(dataCellVBox);
	}
}
