/*
 * A list cell that shows one feedback string. Each cell loads feedback_reflect_cell.fxml once,
 * finds its Text nodes by id, and on each update writes the item into contentFeedbackText and
 * shows the VBox as its graphic. updateItem writes nothing to feedbackerText or dateFeedbackText.
 */
package com.dorrira.reflect.detail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class FeedbackReflectCellController extends CharmListCell<String> {
	private VBox feedbackCellVBox;
	private Text feedbackerText;
	private Text dateFeedbackText;
	private Text contentFeedbackText;

	public FeedbackReflectCellController() {
		feedbackCellVBox = getView();
		// If the FXML failed to load, the fallback VBox contains no such ids, and these lookups
		// return null.
		feedbackerText = (Text) feedbackCellVBox.lookup("#feedbackerText");
		dateFeedbackText = (Text) feedbackCellVBox
				.lookup("#dateFeedbackText");
		contentFeedbackText = (Text) feedbackCellVBox
				.lookup("#contentFeedbackText");

		// Clearing the text leaves the loaded VBox as the cell's only visible content.
		setText(null);
	}

	public VBox getView() {

		VBox vBox;
		try {
			vBox = (VBox) FXMLLoader
					.load(FeedbackReflectCellController.class
							.getResource("feedback_reflect_cell.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			vBox = new VBox();
		}
		return vBox;
	}

	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		// The item is the feedback's text; an empty or null row shows nothing.
		if (item != null && !empty) {
			contentFeedbackText.setText(item);
			setGraphic(feedbackCellVBox);
		} else {
			// Clearing the graphic stops a reused cell from showing the previous row's feedback.
			setGraphic(null);
		}
	}

}
