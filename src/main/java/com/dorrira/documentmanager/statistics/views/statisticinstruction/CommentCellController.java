/*
 * Shows one comment in a list cell. The constructor loads a VBox layout from comment_cell.fxml and
 * finds three Text nodes in it by id. updateItem fills those nodes with the commenter name, a
 * localized "sent_at" prefix followed by the formatted send time, and the content text. The same
 * VBox instance is reused for every item the cell displays.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.DetailPrimaryComment;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Content: handle GUI of comment of statistic instruction document
 */
public class CommentCellController extends CharmListCell<DetailPrimaryComment> {

    private VBox containerVBox;

    private Text commenterText;

    private Text sendTimeText;

    private Text contentText;

    private ResourceBundle resourceBundle;

	/**
	 * Constructor
	 * 
	 * @param resourceBundle
	 */
	public CommentCellController(ResourceBundle resourceBundle) {
		super();
		// The layout is loaded once per cell, and the three lookups below run against it only
		// once, so each later updateItem call just rewrites the text of the same nodes.
		this.containerVBox = getView();
        this.resourceBundle = resourceBundle;

		commenterText = (Text) containerVBox.lookup("#commenterText");

		sendTimeText = (Text) containerVBox.lookup("#sendTimeText");

		contentText = (Text) containerVBox.lookup("#contentText");
	}

	/**
	 * Get Content of cell
	 * 
	 * @return VBox
	 */
	public VBox getView() {
		VBox vBox;
		try {
			// The FXML file is resolved relative to this class's package. On IOException, an empty
			// VBox is returned so that construction still completes.
			vBox = FXMLLoader.load(CommentCellController.class.getResource("comment_cell.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			vBox = new VBox();
		}
		return vBox;
	}

	/**
	 * Set data for cell
	 * 
	 * @param item
	 * @param empty
	 */
    @Override
    public void updateItem(DetailPrimaryComment item, boolean empty) {
        super.updateItem(item, empty);
        // A null or empty item clears the graphic, so a recycled cell never keeps showing the
        // previous comment.
        if (item != null && !empty) {
        	commenterText.setText(item.getName());
        	sendTimeText.setText(resourceBundle.getString("sent_at") + DateUtils.getDateStringFromMillis(item.getExchangeTime()));
        	contentText.setText(item.getContent());
            setGraphic(containerVBox);
        } else {
            setGraphic(null);
        }
    }
}
