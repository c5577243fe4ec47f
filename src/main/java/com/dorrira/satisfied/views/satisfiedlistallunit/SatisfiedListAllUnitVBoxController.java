/*
 * Builds one row of the unit ranking: it loads satisfiedlistallunitvbox.fxml, finds its parts by
 * id and fills them from one SatisfiedReviewTop. The "satisfied" value in ServiceCache, written by
 * SatisfiedListAllUnitController before the request, chooses the colour and whether the bar shows
 * the satisfied or the unsatisfied share. The share sets the widths of the two grid columns, and
 * only the label on the larger side stays in the layout.
 */
package com.dorrira.satisfied.views.satisfiedlistallunit;

import com.dorrira.satisfied.model.SatisfiedReviewTop;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class SatisfiedListAllUnitVBoxController extends VBox {

    /**
     * Loaded FXML tree; the other fields are nodes looked up inside it, and the row adds this tree
     * as its only child.
     */
    private VBox satisfiedVBox;
    private GridPane satisfiedGridPane;
    private VBox satisfiedTypeVBox;
    private Label satisfied1Label;
    private Label satisfied2Label;
    private Label nameLabel;

    public SatisfiedListAllUnitVBoxController(SatisfiedReviewTop satisfiedReviewTop) {

        this.satisfiedVBox = getView();
        // Each lookup matches a node id in the freshly loaded tree, which need not be in a scene
        // yet; an id that is absent yields null.
        satisfiedGridPane = (GridPane) satisfiedVBox.lookup("#satisfiedGridPane");
        satisfiedTypeVBox = (VBox) satisfiedVBox.lookup("#satisfiedTypeVBox");
        satisfied1Label = (Label) satisfiedVBox.lookup("#satisfied1Label");
        satisfied2Label = (Label) satisfiedVBox.lookup("#satisfied2Label");
        nameLabel = (Label) satisfiedVBox.lookup("#nameLabel");

        // Any value other than "true" (ignoring case), including no value, selects the unsatisfied
        // style.
        boolean satisfied = Boolean.valueOf(ServiceCache.getValue("satisfied"));
        if (satisfied) {
            satisfiedTypeVBox.setStyle("-fx-background-color: #28da73;" +
                    "-fx-background-radius: 0 15 15 0;");
            initSatisfied(satisfiedReviewTop);
        } else {
            satisfiedTypeVBox.setStyle("-fx-background-color: #ff5e52;" +
                    "-fx-background-radius: 0 15 15 0;");
            initUnsatisfied(satisfiedReviewTop);
        }
        nameLabel.setText(satisfiedReviewTop.getName());
        this.getChildren().add(satisfiedVBox);
    }

    /**
     * The percent is satisfied / (satisfied + unsatisfied) * 100 and stays 0 when both counts are
     * 0. Example: 3 and 1 give 75, so the columns are 75% and 25%, satisfied1Label shows "75%" and
     * satisfied2Label is hidden; 1 and 3 give 25, shown in satisfied2Label. Exactly 50 also goes
     * to satisfied2Label.
     */
    public void initSatisfied(SatisfiedReviewTop satisfiedReviewTop) {
        double percentSatisfied = 0d;
        if (satisfiedReviewTop.getSatisfied() + satisfiedReviewTop.getUnsatisfied() > 0) {
            percentSatisfied = Double.valueOf(satisfiedReviewTop.getSatisfied()) / Double.valueOf((satisfiedReviewTop.getSatisfied() + satisfiedReviewTop.getUnsatisfied()));
            percentSatisfied = percentSatisfied * 100;
        }
        // The GridPane needs at least two column constraints from the FXML, or get(1) throws.
        satisfiedGridPane.getColumnConstraints().get(0).setPercentWidth(percentSatisfied);
        satisfiedGridPane.getColumnConstraints().get(1).setPercentWidth(100 - percentSatisfied);
        if (percentSatisfied > 50) {
            // The "##.#" pattern keeps at most one decimal: 66.666… prints as 66.7 and 100 prints
            // as 100.
            satisfied1Label.setText(new DecimalFormat("##.#").format(percentSatisfied) + "%");
            // setManaged(false) also frees the label's layout space instead of only hiding it.
            satisfied2Label.setManaged(false);
            satisfied2Label.setVisible(false);
        } else {
            satisfied2Label.setText(new DecimalFormat("##.#").format(percentSatisfied) + "%");
            satisfied1Label.setManaged(false);
            satisfied1Label.setVisible(false);
        }
    }

    /**
     * Same layout as initSatisfied, but using the unsatisfied share: 1 satisfied and 3 unsatisfied
     * give 75, shown in satisfied1Label.
     */
    public void initUnsatisfied(SatisfiedReviewTop satisfiedReviewTop) {
        double percentUnsatisfied = 0;
        if (satisfiedReviewTop.getSatisfied() + satisfiedReviewTop.getUnsatisfied() > 0) {
            percentUnsatisfied = Double.valueOf(satisfiedReviewTop.getUnsatisfied()) / Double.valueOf((satisfiedReviewTop.getSatisfied() + satisfiedReviewTop.getUnsatisfied()));
            percentUnsatisfied = percentUnsatisfied * 100;
        }

        satisfiedGridPane.getColumnConstraints().get(0).setPercentWidth(percentUnsatisfied);
        satisfiedGridPane.getColumnConstraints().get(1).setPercentWidth(100 - percentUnsatisfied);
        if (percentUnsatisfied > 50) {
            satisfied1Label.setText(new DecimalFormat("##.#").format(percentUnsatisfied) + "%");
            satisfied2Label.setManaged(false);
            satisfied2Label.setVisible(false);
        } else {
            satisfied2Label.setText(new DecimalFormat("##.#").format(percentUnsatisfied) + "%");
            satisfied1Label.setManaged(false);
            satisfied1Label.setVisible(false);
        }
    }

    /**
     * On an IOException the stack trace is printed and an empty VBox is returned, in which each
     * lookup in the constructor finds no node.
     */
    public VBox getView() {
        VBox view;
        try {
            view = (VBox) FXMLLoader.load(SatisfiedListAllUnitVBoxController.class
                    .getResource("satisfiedlistallunitvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        return view;
    }
}
