/*
 * Builds one marquee row for revenue estimates in code, as a two-column GridPane. The left column
 * holds the unit name, right-aligned in a TextFlow. The right column stacks a BorderPane above a
 * thin Gluon progress bar; the BorderPane shows the complete percent and text on the left and the
 * incomplete text and percent on the right. The constructor only sets layout and style classes,
 * and text and progress values are left for callers to fill through the getters.
 */
package com.dorrira.home.views;

import com.gluonhq.charm.glisten.control.ProgressBar;

import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

public class ProgessRevenueEstimateMarqueeCellBase extends GridPane {

    /**
     * Column 0 holds the unit name; min and max width are both 135, so its width stays fixed even
     * with SOMETIMES grow.
     */
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    /**
     * Column 1, the data column, has no width limits and takes whatever width is left.
     */
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final HBox unitHBox = new HBox();
    protected final TextFlow unitTextFlow = new TextFlow();
    protected final Text unitLabel = new Text();
    protected final VBox dataVBox = new VBox();
    protected final BorderPane borderPane = new BorderPane();
    protected final HBox dataCompleteHBox = new HBox();
    protected final Label percentaCompleteLabel = new Label();
    protected final Label completeTextLabel = new Label();
    protected final HBox dataIncompleteHBox = new HBox();
    protected final Label incompleteTextLabel = new Label();
    protected final Label percentIncompleteLabel = new Label();
    protected final ProgressBar dataProgressBar = new ProgressBar();

    public ProgessRevenueEstimateMarqueeCellBase() {

        setAlignment(Pos.CENTER_LEFT);

        columnConstraints.setHalignment(HPos.RIGHT);
        columnConstraints.setHgrow(Priority.SOMETIMES);
        columnConstraints.setMaxWidth(135.0);
        columnConstraints.setMinWidth(135.0);
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        unitHBox.setAlignment(Pos.CENTER_RIGHT);
        unitHBox.getStyleClass().add("pr10");

        unitTextFlow.getStyleClass().add("mq1-unitLabel");
        unitTextFlow.setTextAlignment(TextAlignment.RIGHT);

        // Sets white directly on the Text node rather than through a style class.
        unitLabel.setFill(Color.valueOf("#fff"));

        // unitHBox has no index set, so it sits at GridPane's default column 0, row 0; only the
        // data box needs column 1.
        GridPane.setColumnIndex(dataVBox, 1);
        dataVBox.setAlignment(Pos.CENTER_LEFT);

        dataCompleteHBox.setAlignment(Pos.CENTER_LEFT);

        percentaCompleteLabel.getStyleClass().add("text-cl-blue");

        completeTextLabel.getStyleClass().add("text-complete");
        // Complete figures are pinned to the left edge and incomplete ones to the right, with the
        // BorderPane centre left empty.
        borderPane.setLeft(dataCompleteHBox);

        dataIncompleteHBox.setAlignment(Pos.CENTER_RIGHT);

        incompleteTextLabel.getStyleClass().add("text-complete");

        percentIncompleteLabel.getStyleClass().add("text-cl-red");
        borderPane.setRight(dataIncompleteHBox);

        dataProgressBar.getStyleClass().add("vBoxdataProgressBar");
        // Equal min, preferred and max heights lock the bar at 10 pixels.
        dataProgressBar.setMinHeight(10.0);
        dataProgressBar.setPrefHeight(10.0);
        dataProgressBar.setMaxHeight(10.0);
        // Constraints are added in order, so the first applies to column 0 and the second to
        // column 1.
        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getRowConstraints().add(rowConstraints);

        // Nesting runs inside out: label into TextFlow, TextFlow into HBox, then the HBox into the
        // grid.
        unitTextFlow.getChildren().add(unitLabel);
        unitHBox.getChildren().add(unitTextFlow);
        getChildren().add(unitHBox);

        dataCompleteHBox.getChildren().add(percentaCompleteLabel);
        dataCompleteHBox.getChildren().add(completeTextLabel);

        dataIncompleteHBox.getChildren().add(incompleteTextLabel);
        dataIncompleteHBox.getChildren().add(percentIncompleteLabel);
        // Adding the BorderPane before the bar puts the percentage line above the progress bar.
        dataVBox.getChildren().add(borderPane);
        dataVBox.getChildren().add(dataProgressBar);
        getChildren().add(dataVBox);

    }

    /**
     * The getters return the live nodes, so setting their text or progress changes the row
     * directly.
     */
    public HBox getUnitHBox() {
        return unitHBox;
    }

    public TextFlow getUnitTextFlow() {
        return unitTextFlow;
    }

    public Text getUnitLabel() {
        return unitLabel;
    }

    public VBox getDataVBox() {
        return dataVBox;
    }

    public BorderPane getBorderPane() {
        return borderPane;
    }

    public HBox getDataCompleteHBox() {
        return dataCompleteHBox;
    }

    public Label getPercentaCompleteLabel() {
        return percentaCompleteLabel;
    }

    public Label getCompleteTextLabel() {
        return completeTextLabel;
    }

    public HBox getDataIncompleteHBox() {
        return dataIncompleteHBox;
    }

    public Label getIncompleteTextLabel() {
        return incompleteTextLabel;
    }

    public Label getPercentIncompleteLabel() {
        return percentIncompleteLabel;
    }

    public ProgressBar getDataProgressBar() {
        return dataProgressBar;
    }

}
