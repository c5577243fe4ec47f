/*
 * Code-built grid row with five columns: a wrapping unit name followed by four centred,
 * colour-styled labels. The constructor sets the column and row constraints, places each label by
 * column index and adds the nodes. Callers fill the row through the getters, because every label
 * starts with empty text.
 */
package com.dorrira.home.views;

import javafx.geometry.HPos;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

public class ProgessEBillDeployMarqueeCellBase extends GridPane {

    /**
     * Constraints are added in declaration order, so columnConstraints is column 0 and
     * columnConstraints3 is column 4.
     */
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints2 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints3 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final TextFlow unitNameTextFlow = new TextFlow();
    protected final Text unitNameLabel = new Text();
    protected final Label countUnitLabel = new Label();
    protected final Label countUnitUseElectronicBillLabel = new Label();
    protected final Label ratePerformMinimumTargetLabel = new Label();
    protected final Label ratePerformMaximumTargetLabel = new Label();

    public ProgessEBillDeployMarqueeCellBase() {

        // Column 0 has no percent width, so it takes what the four 16% columns leave: 100 - 4 × 16
        // = 36% of the row.
        columnConstraints.setHgrow(Priority.SOMETIMES);

        // Centres each node horizontally within its column.
        columnConstraints0.setHalignment(HPos.CENTER);
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        columnConstraints0.setPercentWidth(16.0);

        columnConstraints1.setHalignment(HPos.CENTER);
        columnConstraints1.setHgrow(Priority.SOMETIMES);
        columnConstraints1.setPercentWidth(16.0);

        columnConstraints2.setHalignment(HPos.CENTER);
        columnConstraints2.setHgrow(Priority.SOMETIMES);
        columnConstraints2.setPercentWidth(16.0);

        columnConstraints3.setHalignment(HPos.CENTER);
        columnConstraints3.setHgrow(Priority.SOMETIMES);
        columnConstraints3.setPercentWidth(16.0);

        rowConstraints.setVgrow(Priority.SOMETIMES);

        // The name sits in a TextFlow so a long name can wrap within column 0.
        unitNameTextFlow.getStyleClass().add("text-unitNameLabel");

        unitNameLabel.setText("");

        // Column indices 1 to 4 match the constraints, and the name flow has no index set, so it
        // defaults to column 0.
        GridPane.setColumnIndex(countUnitLabel, 1);
        countUnitLabel.getStyleClass().add("text-cl-blue");
        countUnitLabel.setText("");
        // This aligns the lines of multi-line label text; the label's position in the cell comes
        // from the column's halignment.
        countUnitLabel.setTextAlignment(javafx.scene.text.TextAlignment.CENTER);

        GridPane.setColumnIndex(countUnitUseElectronicBillLabel, 2);
        countUnitUseElectronicBillLabel.getStyleClass().add("text-cl-green");
        countUnitUseElectronicBillLabel.setText("");
        countUnitUseElectronicBillLabel.setTextAlignment(javafx.scene.text.TextAlignment.CENTER);

        GridPane.setColumnIndex(ratePerformMinimumTargetLabel, 3);
        ratePerformMinimumTargetLabel.getStyleClass().add("text-cl-red");
        ratePerformMinimumTargetLabel.setText("");
        ratePerformMinimumTargetLabel.setTextAlignment(javafx.scene.text.TextAlignment.CENTER);

        // Both target-rate labels use the same red style class.
        GridPane.setColumnIndex(ratePerformMaximumTargetLabel, 4);
        ratePerformMaximumTargetLabel.getStyleClass().add("text-cl-red");
        ratePerformMaximumTargetLabel.setText("");
        ratePerformMaximumTargetLabel.setTextAlignment(javafx.scene.text.TextAlignment.CENTER);

        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getColumnConstraints().add(columnConstraints1);
        getColumnConstraints().add(columnConstraints2);
        getColumnConstraints().add(columnConstraints3);
        getRowConstraints().add(rowConstraints);
        // Every child defaults to row 0, so all five nodes form a single row under the one row
        // constraint.
        unitNameTextFlow.getChildren().add(unitNameLabel);
        getChildren().add(unitNameTextFlow);
        getChildren().add(countUnitLabel);
        getChildren().add(countUnitUseElectronicBillLabel);
        getChildren().add(ratePerformMinimumTargetLabel);
        getChildren().add(ratePerformMaximumTargetLabel);

    }

    /**
     * The getters return the live nodes, so setting text on them updates this row directly.
     */
    public TextFlow getUnitNameTextFlow() {
        return unitNameTextFlow;
    }

    public Text getUnitNameLabel() {
        return unitNameLabel;
    }

    public Label getCountUnitLabel() {
        return countUnitLabel;
    }

    public Label getCountUnitUseElectronicBillLabel() {
        return countUnitUseElectronicBillLabel;
    }

    public Label getRatePerformMinimumTargetLabel() {
        return ratePerformMinimumTargetLabel;
    }

    public Label getRatePerformMaximumTargetLabel() {
        return ratePerformMaximumTargetLabel;
    }

}
