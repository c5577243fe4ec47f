/*
 * Builds one row that shows a name and its satisfaction percentage, loaded from
 * satisfiedtopvbox.fxml with its labels found by id.
 */
package com.dorrira.satisfied.views.satisfiedtop;

import com.dorrira.satisfied.model.SatisfiedReviewTop;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class SatisfiedTopVBoxController extends VBox {

    private VBox satisfiedVBox;
    private Label satisfiedLabel;
    private Label nameLabel;

    public SatisfiedTopVBoxController(SatisfiedReviewTop top) {
        satisfiedVBox = getView();
        satisfiedLabel = (Label) satisfiedVBox.lookup("#satisfiedLabel");
        nameLabel = (Label) satisfiedVBox.lookup("#nameLabel");
        double percentSatisfied;

        // Guards against dividing by zero; with no reviews the rate is 0. For example, 2 satisfied
        // and 1 unsatisfied give 66.666…, which "##.#" renders as "66.7%", and 3 and 1 give 75.0,
        // shown as "75%".
        if (top.getSatisfied() + top.getUnsatisfied() > 0) {
            percentSatisfied = (Double.valueOf(top.getSatisfied()) / Double.valueOf(top.getSatisfied()+top.getUnsatisfied())) * 100d;
        } else {
            percentSatisfied = 0d;
        }
        satisfiedLabel.setText(new StringBuilder().append(new DecimalFormat("##.#").format(percentSatisfied)).append("%").toString());
        nameLabel.setText(top.getName());
        getChildren().add(satisfiedVBox);
    }


    public VBox getView() {
        VBox box;
        try {
            // On an IOException an empty VBox is returned in place of the loaded layout.
            box = (VBox) FXMLLoader.load(SatisfiedTopVBoxController.class.getResource("satisfiedtopvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            box = new VBox();
        }
        return box;
    }
}
