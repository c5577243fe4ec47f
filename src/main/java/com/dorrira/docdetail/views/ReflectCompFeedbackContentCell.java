/*
 * Builds a display row for one feedback entry. Each createCellDataForVBox call loads a fresh
 * layout from reflect-comp-feedback-content-cell.fxml, fills its date label and content text from
 * the item, and appends that layout to the caller's VBox. The constructor also loads a layout, but
 * the first createCellDataForVBox call replaces it.
 */
package com.dorrira.docdetail.views;

import com.dorrira.reflect.model.FeedbackContent;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ReflectCompFeedbackContentCell {

	private static final Logger LOGGER = Logger.getLogger(ReflectCompRecordViolationContentCell.class.getName());

	private VBox dataCellVBox;

	private Label feedbackDateLabel;

	private Text contentText;

	private VBox getView() {
		VBox dataCellVBox = new VBox();
		try {
			// If loading throws IOException, the empty VBox created above is returned instead. The
			// id lookups in initParam then find nothing, and the fields become null.
			dataCellVBox = (VBox) FXMLLoader.load(ReflectCompFeedbackContentCell.class.getResource("reflect-comp-feedback-content-cell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file reflect-comp-feedback-content-cell.fxml");
		}
		return dataCellVBox;
	}

	public ReflectCompFeedbackContentCell() {
		super();
		initParam();

	}
	private void initParam() {
		dataCellVBox = getView();
		feedbackDateLabel = (Label) dataCellVBox.lookup("#feedbackDateLabel");
		contentText = (Text) dataCellVBox.lookup("#contentText");
	}

	private void setDataForItem(FeedbackContent item) {

		feedbackDateLabel.setText("  - [" + DateUtils.covertDateLongString(item.getFeedbackDate()) + " ]");
		contentText.setText(item.getContent());
	}

	public void createCellDataForVBox(FeedbackContent item, VBox compVBox) {
		// A new layout is loaded on every call, so each call appends a distinct node. Appending
		// the previous node again would not add a second row.
		initParam();
		setDataForItem(item);
		compVBox.getChildren().add(dataCellVBox);
	}
}
