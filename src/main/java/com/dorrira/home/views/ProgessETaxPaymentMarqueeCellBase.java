/*
 * Defines a one-row GridPane used as a marquee cell for e-tax payment progress. It has five
 * columns: a wrapping unit name, three red percentage labels, and a rank label. The constructor
 * sets the column sizes and the positions of the nodes. Getters expose each node so callers can
 * fill in values after construction.
 */
package com.dorrira.home.views;

import javafx.geometry.HPos;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class ProgessETaxPaymentMarqueeCellBase extends GridPane {

    /**
     * The constraints are added in declaration order, so list position equals column index:
     * columnConstraints is column 0 and columnConstraints0 is column 1.
     */
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints2 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints3 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    /**
     * The Text sits inside a TextFlow so a long unit name can wrap within column 0.
     */
    protected final TextFlow unitNameTextFlow = new TextFlow();
    protected final Text unitNameLabel = new Text();
    protected final Label registeredETaxPercentLabel = new Label();
    protected final Label documentETaxPercentLabel = new Label();
    protected final Label payerETaxPercentLabel = new Label();
    protected final Label rankLabel = new Label();

    public ProgessETaxPaymentMarqueeCellBase() {

        columnConstraints.setHgrow(Priority.SOMETIMES);

        columnConstraints0.setHalignment(HPos.CENTER);
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        // Columns 1 to 4 take 16, 21, 16 and 11 percent, 64 percent in all. Column 0 has no
        // percentage and is sized from the space the others leave.
        columnConstraints0.setPercentWidth(16.0);

        columnConstraints1.setHalignment(HPos.CENTER);
        columnConstraints1.setHgrow(Priority.SOMETIMES);
        columnConstraints1.setPercentWidth(21.0);

        columnConstraints2.setHalignment(HPos.CENTER);
        columnConstraints2.setHgrow(Priority.SOMETIMES);
        columnConstraints2.setPercentWidth(16.0);

        columnConstraints3.setHalignment(HPos.CENTER);
        columnConstraints3.setHgrow(Priority.SOMETIMES);
        columnConstraints3.setPercentWidth(11.0);

        rowConstraints.setVgrow(Priority.SOMETIMES);

        // The style class is set on the TextFlow rather than on the Text it holds.
        unitNameTextFlow.getStyleClass().add("text-unitNameLabel");

        // The unit name flow is given no column index, so it falls in column 0. Each percentage
        // label gets its own column, from 1 to 3.
        GridPane.setColumnIndex(registeredETaxPercentLabel, 1);
        registeredETaxPercentLabel.getStyleClass().add("text-cl-red");

        GridPane.setColumnIndex(documentETaxPercentLabel, 2);
        documentETaxPercentLabel.getStyleClass().add("text-cl-red");
        // This label starts with an empty string explicitly; the other two percentage labels start
        // with the default text.
        documentETaxPercentLabel.setText("");

        GridPane.setColumnIndex(payerETaxPercentLabel, 3);
        payerETaxPercentLabel.getStyleClass().add("text-cl-red");

        // The rank label, in column 4, gets no style class, unlike the three percentage labels.
        GridPane.setColumnIndex(rankLabel, 4);
        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getColumnConstraints().add(columnConstraints1);
        getColumnConstraints().add(columnConstraints2);
        getColumnConstraints().add(columnConstraints3);
        getRowConstraints().add(rowConstraints);

        // The Text must be added to the flow before the flow is added to the grid so that the name
        // is shown inside the cell.
        unitNameTextFlow.getChildren().add(unitNameLabel);
        getChildren().add(unitNameTextFlow);
        getChildren().add(registeredETaxPercentLabel);
        getChildren().add(documentETaxPercentLabel);
        getChildren().add(payerETaxPercentLabel);
        getChildren().add(rankLabel);

    }

    /**
     * These getters hand out the grid's own nodes, so text set through them shows up directly in
     * this row.
     */
    public TextFlow getUnitNameTextFlow() {
        return unitNameTextFlow;
    }

    public Text getUnitNameLabel() {
        return unitNameLabel;
    }

    public Label getRegisteredETaxPercentLabel() {
        return registeredETaxPercentLabel;
    }

    public Label getDocumentETaxPercentLabel() {
        return documentETaxPercentLabel;
    }

    public Label getPayerETaxPercentLabel() {
        return payerETaxPercentLabel;
    }

    public Label getRankLabel() {
        return rankLabel;
    }

}
