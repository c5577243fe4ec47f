/*
 * Builds in code a one-cell grid laid out as a row: a narrow box holding a checkbox, then a
 * left-centred stack of a name label over a job-title label. Every node is created with the object
 * and never replaced. The getters therefore always return the same instances, which callers or
 * subclasses fill with text, read the checkbox from and attach handlers to.
 */
package com.dorrira.task.taskhandling.views;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class MainIndividualListCellBase extends GridPane {

    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final HBox chooseIndividualHBox = new HBox();
    protected final VBox vBox = new VBox();
    protected final CheckBox chooseIndividualCheckbox = new CheckBox();
    protected final VBox vBox0 = new VBox();
    protected final Label individualNameLabel = new Label();
    protected final Label individualJobTitleLabel = new Label();

    public MainIndividualListCellBase() {

        // The 10-pixel preferred width stops the grid from asking for the full width of its text,
        // so the wrapping name label breaks into lines within the width its parent gives.
        setPrefWidth(10.0);

        columnConstraints.setHgrow(Priority.SOMETIMES);

        rowConstraints.setVgrow(Priority.SOMETIMES);

        chooseIndividualHBox.getStyleClass().add("chooseIndividualHBox");

        // Keeps the checkbox column at least 25 pixels wide even when the checkbox itself is
        // narrower.
        vBox.setMinWidth(25.0);

        // Any underscores in checkbox text are shown as written, not read as keyboard mnemonics.
        chooseIndividualCheckbox.setMnemonicParsing(false);

        vBox0.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        individualNameLabel.getStyleClass().add("text-personNameLabel");
        individualNameLabel.setWrapText(true);

        individualJobTitleLabel.getStyleClass().add("text-personJobTitleLabel");

        getColumnConstraints().add(columnConstraints);

        getRowConstraints().add(rowConstraints);
        vBox.getChildren().add(chooseIndividualCheckbox);
        chooseIndividualHBox.getChildren().add(vBox);
        vBox0.getChildren().add(individualNameLabel);
        vBox0.getChildren().add(individualJobTitleLabel);
        chooseIndividualHBox.getChildren().add(vBox0);
        // Only the outer row is a direct child of the grid, and with no index set it sits in
        // column 0, row 0.
        getChildren().add(chooseIndividualHBox);

    }

    public HBox getChooseIndividualHBox() {
        return chooseIndividualHBox;
    }

    public VBox getvBox() {
        return vBox;
    }

    public CheckBox getChooseIndividualCheckbox() {
        return chooseIndividualCheckbox;
    }

    public VBox getvBox0() {
        return vBox0;
    }

    public Label getIndividualNameLabel() {
        return individualNameLabel;
    }

    public Label getIndividualJobTitleLabel() {
        return individualJobTitleLabel;
    }
}
