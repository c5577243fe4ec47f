/*
 * Builds the graphic of one week-view row in code: a thin styled pane on the left, then a one-row
 * grid holding the time, a dash and the meeting content. All nodes are created once in the
 * constructor and exposed through getters, and WeekCellController uses these to fill the time and
 * content labels.
 */
package com.dorrira.calendar.views.main;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;

public class WeekCellBase extends HBox {

    protected final Pane pane;
    protected final GridPane gridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final ColumnConstraints columnConstraints1;
    protected final RowConstraints rowConstraints;
    protected final Label timeTypeNameLabel;
    protected final Label label;
    protected final Label contentLabel;

    public WeekCellBase() {

        pane = new Pane();
        gridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        columnConstraints1 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        timeTypeNameLabel = new Label();
        label = new Label();
        contentLabel = new Label();

        setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        // Caps the row height at 30, while the grid below asks for at least 25.
        setMaxHeight(30.0);

        getStyleClass().add("item-calendarWeekHbox");

        // A five-pixel strip whose look comes from the line-cellWeek style class.
        pane.setPrefWidth(5.0);

        pane.getStyleClass().add("line-cellWeek");

        // Lets the grid take all the spare width of the row, while the pane keeps its preferred
        // width.
        HBox.setHgrow(gridPane, javafx.scene.layout.Priority.ALWAYS);
        gridPane.setMinHeight(25.0);
        gridPane.setPrefWidth(10.0);

        gridPane.getStyleClass().add("left-WeekHbox");

        // Column 0 (time) may grow, column 1 (dash) never grows and column 2 (content) always
        // takes spare width, so long content gets the extra room.
        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints0.setHgrow(javafx.scene.layout.Priority.NEVER);

        columnConstraints1.setHgrow(javafx.scene.layout.Priority.ALWAYS);
        columnConstraints1.setPrefWidth(10.0);

        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        timeTypeNameLabel.getStyleClass().add("text-larger-bold");
        // Placeholder text that WeekCellController overwrites for each item.
        timeTypeNameLabel.setText("10:30");

        // timeTypeNameLabel gets no column index and so sits in column 0.
        GridPane.setColumnIndex(label, 1);
        label.setText("-");

        GridPane.setColumnIndex(contentLabel, 2);

        // The pane is added before the grid, so it is the leftmost child of the HBox.
        getChildren().add(pane);

        // Constraints are added in column order, so their list positions map to columns 0, 1 and
        // 2.
        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(columnConstraints0);
        gridPane.getColumnConstraints().add(columnConstraints1);
        gridPane.getRowConstraints().add(rowConstraints);
        gridPane.getChildren().add(timeTypeNameLabel);
        gridPane.getChildren().add(label);
        gridPane.getChildren().add(contentLabel);

        getChildren().add(gridPane);

    }

    public Pane getPane() {
        return pane;
    }

    public GridPane getGridPane() {
        return gridPane;
    }

    public ColumnConstraints getColumnConstraints() {
        return columnConstraints;
    }

    public ColumnConstraints getColumnConstraints0() {
        return columnConstraints0;
    }

    public ColumnConstraints getColumnConstraints1() {
        return columnConstraints1;
    }

    public RowConstraints getRowConstraints() {
        return rowConstraints;
    }

    public Label getTimeTypeNameLabel() {
        return timeTypeNameLabel;
    }

    public Label getLabel() {
        return label;
    }

    public Label getContentLabel() {
        return contentLabel;
    }
}
