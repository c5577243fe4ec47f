/*
 * Renders one suggestion row in a Gluon list. Each cell loads an FXML VBox once and finds its two
 * labels by id. Later updateItem calls only refill those labels, so the same VBox is reused for
 * every item the cell shows.
 */
package com.dorrira.satisfied.views.satisfiedlistsuggestion;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.satisfied.model.SatisfiedReviewListSuggestion;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class SatisfiedListSuggestionCellController extends CharmListCell<SatisfiedReviewListSuggestion> {

    private VBox satisfiedListVBox;

    private Label receiptNumberLabel;
    private Label contentLabel;

    /**
     * The labels are looked up once here, so updateItem sets text without searching the node tree
     * for each item.
     */
    public SatisfiedListSuggestionCellController() {
        satisfiedListVBox = getView();
        receiptNumberLabel = (Label) satisfiedListVBox.lookup("#receiptNumberLabel");
        contentLabel = (Label) satisfiedListVBox.lookup("#contentLabel");
    }

    public VBox getView() {
        VBox vBox;
        try {
            vBox = (VBox) FXMLLoader.load(SatisfiedListSuggestionCellController.class.getResource("satisfiedlistsuggestioncell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }

    @Override
    public void updateItem(final SatisfiedReviewListSuggestion item, final boolean empty) {
        super.updateItem(item, empty);

        // Clearing the graphic for empty or null items stops a recycled cell from still showing a
        // previous item's text.
        if (item == null || empty) {
            setGraphic(null);
        } else {
            receiptNumberLabel.setText(item.getReceiptNumber());
            contentLabel.setText(item.getContent());

            setGraphic(satisfiedListVBox);
        }
    }
}
