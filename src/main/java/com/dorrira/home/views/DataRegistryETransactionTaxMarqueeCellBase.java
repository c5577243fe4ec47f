/*
 * Lays out one marquee row as a one-row, four-column GridPane. The unit name sits in a TextFlow in
 * column 0, and three labels sit in columns 1 to 3, styled blue, green and red. Columns 1 to 3
 * each take 20 percent of the width, so column 0 gets the remaining 40 percent. The constructor
 * only builds empty nodes. Callers fill in the text through the getters, which return the same
 * node instances every time.
 */
package com.dorrira.home.views;

import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class DataRegistryETransactionTaxMarqueeCellBase extends GridPane {

    /**
     * First column has no percent width or alignment, so it takes whatever width the three percent
     * columns leave.
     */
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints2 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final TextFlow textFlow = new TextFlow();
    protected final Text unitNameLabel = new Text();
    protected final Label totalLabel = new Label();
    protected final Label totalRegisteredLabel = new Label();
    protected final Label registeredPercentLabel = new Label();

    public DataRegistryETransactionTaxMarqueeCellBase() {

        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints0.setHalignment(javafx.geometry.HPos.CENTER);
        columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints0.setPercentWidth(20.0);
        columnConstraints1.setHalignment(javafx.geometry.HPos.CENTER);
        columnConstraints1.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints1.setPercentWidth(20.0);
        columnConstraints2.setHalignment(javafx.geometry.HPos.CENTER);
        columnConstraints2.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints2.setPercentWidth(20.0);
        // A single row that may grow vertically, so wrapped label text can make the row taller.
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
        // The TextFlow gets no column index, so it defaults to column 0.
        textFlow.getStyleClass().add("text-unitNameLabel");
        GridPane.setColumnIndex(totalLabel, 1);
        totalLabel.getStyleClass().add("text-cl-blue");
        totalLabel.setWrapText(true);
        GridPane.setColumnIndex(totalRegisteredLabel, 2);
        totalRegisteredLabel.getStyleClass().add("text-cl-green");
        totalRegisteredLabel.setWrapText(true);
        GridPane.setColumnIndex(registeredPercentLabel, 3);
        registeredPercentLabel.getStyleClass().add("text-cl-red");
        registeredPercentLabel.setWrapText(true);

        
        // Constraints are applied in list order, so this order decides which column gets which
        // settings; reordering it would move the 20 percent widths and centring onto other
        // columns.
        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getColumnConstraints().add(columnConstraints1);
        getColumnConstraints().add(columnConstraints2);
        getRowConstraints().add(rowConstraints);
        // Putting the Text inside a TextFlow lets a long unit name wrap within the first column.
        textFlow.getChildren().add(unitNameLabel);
        getChildren().add(textFlow);
        getChildren().add(totalLabel);
        getChildren().add(totalRegisteredLabel);
        getChildren().add(registeredPercentLabel);

    }

    public TextFlow getTextFlow() {
        return textFlow;
    }

    /**
     * Returns the Text node itself, so setting its text changes the unit name shown in this row.
     */
    public Text getUnitNameLabel() {
        return unitNameLabel;
    }

    public Label getTotalLabel() {
        return totalLabel;
    }

    public Label getTotalRegisteredLabel() {
        return totalRegisteredLabel;
    }

    public Label getRegisteredPercentLabel() {
        return registeredPercentLabel;
    }

}
