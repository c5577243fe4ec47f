/*
 * Builds a fixed JavaFX grid of seven columns and six rows holding 42 cells, each a VBox with one
 * Label inside. It exposes every cell, every label and most constraint objects so other code can
 * fill in and restyle them. The constructor does all the work in three passes. First it configures
 * the constraint objects and each cell's grid position, alignment and styling. Then it registers
 * the constraints with the grid, and finally it nests each label in its VBox and adds the VBox to
 * the grid. The fields are final and created at construction, so every getter hands back the same
 * live node that is on screen.
 */
package com.dorrira.calendar.views.main;

import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

/**
 * Extends GridPane, so the object itself is the grid and callers place it in a scene as one node.
 * Nothing here sets label text or reacts to input, so the cells stay blank until some caller
 * writes to the labels. All fields are protected, so a subclass can reach the nodes directly
 * without the getters.
 */
public class CalendarMonthHelpBase extends GridPane {

    /**
     * Constraint for column 0, the first entry in the grid's column list. It has no getter because
     * a method named getColumnConstraints() returning this object would clash with GridPane's own
     * getColumnConstraints(), which returns the list. A subclass uses the field, and other code
     * reads index 0 of that list.
     */
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    /**
     * Constraints for columns 1 to 6, in this order. The suffix runs one behind the column index,
     * so columnConstraints5 governs column 6, where the sunday cells sit.
     */
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints2 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints3 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints4 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints5 = new ColumnConstraints();
    /**
     * Constraint for row 0. Like column 0 it has no getter of its own, because getRowConstraints()
     * is already GridPane's accessor for the row list.
     */
    protected final RowConstraints rowConstraints = new RowConstraints();
    /**
     * Constraints for rows 1 to 5, with the suffix again one behind the row index. rowConstraints4
     * is the bottom row and the only one given a larger height share.
     */
    protected final RowConstraints rowConstraints0 = new RowConstraints();
    protected final RowConstraints rowConstraints1 = new RowConstraints();
    protected final RowConstraints rowConstraints2 = new RowConstraints();
    protected final RowConstraints rowConstraints3 = new RowConstraints();
    protected final RowConstraints rowConstraints4 = new RowConstraints();
    /**
     * Cells come in pairs: a VBox, which is the grid child, and a Label inside it. As set in the
     * constructor, the day word picks the column (monday 0 through sunday 6) and the number word
     * picks the row (One 0 through Six 5). This block is row 0.
     */
    protected final VBox mondayOneVBox = new VBox();
    protected final Label mondayOneLabel = new Label();
    protected final VBox tuesdayOneVBox = new VBox();
    protected final Label tuesdayOneLabel = new Label();
    protected final VBox wednesdayOneVBox = new VBox();
    protected final Label wednesdayOneLabel = new Label();
    protected final VBox thursdayOneVBox = new VBox();
    protected final Label thursdayOneLabel = new Label();
    protected final VBox fridayOneVBox = new VBox();
    protected final Label fridayOneLabel = new Label();
    protected final VBox saturdayOneVBox = new VBox();
    protected final Label saturdayOneLabel = new Label();
    protected final VBox sundayOneVBox = new VBox();
    protected final Label sundayOneLabel = new Label();
    /**
     * Row 1 of the grid. The same seven-column pattern repeats for every row down to Six.
     */
    protected final VBox mondayTwoVBox = new VBox();
    protected final Label mondayTwoLabel = new Label();
    protected final VBox tuesdayTwoVBox = new VBox();
    protected final Label tuesdayTwoLabel = new Label();
    protected final VBox wednesdayTwoVBox = new VBox();
    protected final Label wednesdayTwoLabel = new Label();
    protected final VBox thursdayTwoVBox = new VBox();
    protected final Label thursdayTwoLabel = new Label();
    protected final VBox fridayTwoVBox = new VBox();
    protected final Label fridayTwoLabel = new Label();
    protected final VBox saturdayTwoVBox = new VBox();
    protected final Label saturdayTwoLabel = new Label();
    protected final VBox sundayTwoVBox = new VBox();
    protected final Label sundayTwoLabel = new Label();
    protected final VBox mondayThreeVBox = new VBox();
    protected final Label mondayThreeLabel = new Label();
    protected final VBox tuesdayThreeVBox = new VBox();
    protected final Label tuesdayThreeLabel = new Label();
    protected final VBox wednesdayThreeVBox = new VBox();
    protected final Label wednesdayThreeLabel = new Label();
    protected final VBox thursdayThreeVBox = new VBox();
    protected final Label thursdayThreeLabel = new Label();
    protected final VBox fridayThreeVBox = new VBox();
    protected final Label fridayThreeLabel = new Label();
    protected final VBox saturdayThreeVBox = new VBox();
    protected final Label saturdayThreeLabel = new Label();
    protected final VBox sundayThreeVBox = new VBox();
    protected final Label sundayThreeLabel = new Label();
    protected final VBox mondayFourVBox = new VBox();
    protected final Label mondayFourLabel = new Label();
    protected final VBox tuesdayFourVBox = new VBox();
    protected final Label tuesdayFourLabel = new Label();
    protected final VBox wednesdayFourVBox = new VBox();
    protected final Label wednesdayFourLabel = new Label();
    protected final VBox thursdayFourVBox = new VBox();
    protected final Label thursdayFourLabel = new Label();
    protected final VBox fridayFourVBox = new VBox();
    protected final Label fridayFourLabel = new Label();
    protected final VBox saturdayFourVBox = new VBox();
    protected final Label saturdayFourLabel = new Label();
    protected final VBox sundayFourVBox = new VBox();
    protected final Label sundayFourLabel = new Label();
    protected final VBox mondayFiveVBox = new VBox();
    protected final Label mondayFiveLabel = new Label();
    protected final VBox tuesdayFiveVBox = new VBox();
    protected final Label tuesdayFiveLabel = new Label();
    protected final VBox wednesdayFiveVBox = new VBox();
    protected final Label wednesdayFiveLabel = new Label();
    protected final VBox thursdayFiveVBox = new VBox();
    protected final Label thursdayFiveLabel = new Label();
    protected final VBox fridayFiveVBox = new VBox();
    protected final Label fridayFiveLabel = new Label();
    protected final VBox saturdayFiveVBox = new VBox();
    protected final Label saturdayFiveLabel = new Label();
    protected final VBox sundayFiveVBox = new VBox();
    protected final Label sundayFiveLabel = new Label();
    /**
     * Bottom row, row index 5, which gets the 20 percent height share instead of 16.
     */
    protected final VBox mondaySixVBox = new VBox();
    protected final Label mondaySixLabel = new Label();
    protected final VBox tuesdaySixVBox = new VBox();
    protected final Label tuesdaySixLabel = new Label();
    protected final VBox wednesdaySixVBox = new VBox();
    protected final Label wednesdaySixLabel = new Label();
    protected final VBox thursdaySixVBox = new VBox();
    protected final Label thursdaySixLabel = new Label();
    protected final VBox fridaySixVBox = new VBox();
    protected final Label fridaySixLabel = new Label();
    protected final VBox saturdaySixVBox = new VBox();
    protected final Label saturdaySixLabel = new Label();
    protected final VBox sundaySixVBox = new VBox();
    protected final Label sundaySixLabel = new Label();

    /**
     * Position and style calls can come before the nodes join the grid, because GridPane reads
     * each child's row and column indices when it lays out. Every label must still end up inside
     * its VBox, and every VBox in getChildren(), or that cell is not displayed.
     */
    public CalendarMonthHelpBase() {

        // Tags the grid itself, so stylesheet rules written for this class apply to the whole
        // pane. The individual cells carry their own classes, set below.
        getStyleClass().add("custom-grid-line");

        // No column gets a fixed or percent width. All seven are set to SOMETIMES and none to
        // ALWAYS, so extra horizontal space is shared across all of them, and widths also depend
        // on what the labels hold.
        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints1.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints2.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints3.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints4.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints5.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        // Rows take fixed shares of the grid's height rather than sizing to their content, so an
        // empty row keeps its height.
        rowConstraints.setPercentHeight(16.0);
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        rowConstraints0.setPercentHeight(16.0);
        rowConstraints0.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        rowConstraints1.setPercentHeight(16.0);
        rowConstraints1.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        rowConstraints2.setPercentHeight(16.0);
        rowConstraints2.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        rowConstraints3.setPercentHeight(16.0);
        rowConstraints3.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        // The last row gets 20 so that the six shares total exactly 100: five rows at 16 make 80,
        // plus 20. Changing one share without rebalancing another moves the total off 100.
        rowConstraints4.setPercentHeight(20.0);
        rowConstraints4.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        // No row or column index is set here, so GridPane's default of 0 on both axes places this
        // cell in the top-left corner.
        mondayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        // The monday and sunday cells share "first-grid-column", so a stylesheet rule for that
        // class affects both outer columns alike.
        mondayOneVBox.getStyleClass().add("first-grid-column");

        // Label alignment positions the text within the label's own bounds, while the VBox
        // alignment above positions the label within the cell. Both are TOP_CENTER, so the text
        // sits at the top middle of every cell.
        mondayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Top-row cells set only their column; the row index stays at its default of 0. For
        // example, tuesdayOneVBox lands at column 1, row 0.
        GridPane.setColumnIndex(tuesdayOneVBox, 1);
        tuesdayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        // Columns 1 and 2 share "second-grid-column-left", and columns 4 and 5 share
        // "second-grid-column-right", mirroring each other around column 3.
        tuesdayOneVBox.getStyleClass().add("second-grid-column-left");

        tuesdayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(wednesdayOneVBox, 2);
        wednesdayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdayOneVBox.getStyleClass().add("second-grid-column-left");

        wednesdayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdayOneVBox, 3);
        thursdayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        // Column 3 is the only column with "middle-grid-column"; it is the centre of the seven.
        thursdayOneVBox.getStyleClass().add("middle-grid-column");

        thursdayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridayOneVBox, 4);
        fridayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridayOneVBox.getStyleClass().add("second-grid-column-right");

        fridayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdayOneVBox, 5);
        saturdayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        // In JavaFX CSS, an inline style set with setStyle outranks rules from stylesheet classes.
        // This background therefore wins over any background the "second-grid-column-right" class
        // supplies. Every saturday cell in every row repeats this same style-and-class pair.
        saturdayOneVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdayOneVBox.getStyleClass().add("second-grid-column-right");

        saturdayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(sundayOneVBox, 6);
        sundayOneVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        // Sunday cells get a different inline background from saturday, but the same
        // "first-grid-column" class as monday. The two outer columns therefore share class-based
        // rules, while only columns 5 and 6 carry an inline background.
        sundayOneVBox.setStyle("-fx-background-color: #ffeff2;");
        sundayOneVBox.getStyleClass().add("first-grid-column");

        sundayOneLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // From row 1 on, each cell sets its row index. Monday cells set only the row and take the
        // default column 0.
        GridPane.setRowIndex(mondayTwoVBox, 1);
        mondayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        mondayTwoVBox.getStyleClass().add("first-grid-column");

        mondayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(tuesdayTwoVBox, 1);
        // Both indices are set explicitly, so tuesdayTwoVBox goes to column 1, row 1. Dropping
        // either call sends the cell to index 0 on that axis, where it overlaps whatever already
        // sits there.
        GridPane.setRowIndex(tuesdayTwoVBox, 1);
        tuesdayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        tuesdayTwoVBox.getStyleClass().add("second-grid-column-left");

        tuesdayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(wednesdayTwoVBox, 2);
        GridPane.setRowIndex(wednesdayTwoVBox, 1);
        wednesdayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdayTwoVBox.getStyleClass().add("second-grid-column-left");

        wednesdayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdayTwoVBox, 3);
        GridPane.setRowIndex(thursdayTwoVBox, 1);
        thursdayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        thursdayTwoVBox.getStyleClass().add("middle-grid-column");

        thursdayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridayTwoVBox, 4);
        GridPane.setRowIndex(fridayTwoVBox, 1);
        fridayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridayTwoVBox.getStyleClass().add("second-grid-column-right");

        fridayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdayTwoVBox, 5);
        GridPane.setRowIndex(saturdayTwoVBox, 1);
        saturdayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        saturdayTwoVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdayTwoVBox.getStyleClass().add("second-grid-column-right");

        saturdayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(sundayTwoVBox, 6);
        GridPane.setRowIndex(sundayTwoVBox, 1);
        sundayTwoVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        sundayTwoVBox.setStyle("-fx-background-color: #ffeff2;");
        sundayTwoVBox.getStyleClass().add("first-grid-column");

        sundayTwoLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Row 2 starts here, following the same column, class and inline-style pattern as rows 0
        // and 1.
        GridPane.setRowIndex(mondayThreeVBox, 2);
        mondayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        mondayThreeVBox.getStyleClass().add("first-grid-column");

        mondayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(tuesdayThreeVBox, 1);
        GridPane.setRowIndex(tuesdayThreeVBox, 2);
        tuesdayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        tuesdayThreeVBox.getStyleClass().add("second-grid-column-left");

        tuesdayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Traced example: wednesdayThreeVBox gets column 2 from its day and row 2 from "Three",
        // plus the left-side class shared by columns 1 and 2.
        GridPane.setColumnIndex(wednesdayThreeVBox, 2);
        GridPane.setRowIndex(wednesdayThreeVBox, 2);
        wednesdayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdayThreeVBox.getStyleClass().add("second-grid-column-left");

        wednesdayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdayThreeVBox, 3);
        GridPane.setRowIndex(thursdayThreeVBox, 2);
        thursdayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        thursdayThreeVBox.getStyleClass().add("middle-grid-column");

        thursdayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridayThreeVBox, 4);
        GridPane.setRowIndex(fridayThreeVBox, 2);
        fridayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridayThreeVBox.getStyleClass().add("second-grid-column-right");

        fridayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdayThreeVBox, 5);
        GridPane.setRowIndex(saturdayThreeVBox, 2);
        saturdayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        saturdayThreeVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdayThreeVBox.getStyleClass().add("second-grid-column-right");

        saturdayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(sundayThreeVBox, 6);
        GridPane.setRowIndex(sundayThreeVBox, 2);
        sundayThreeVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        sundayThreeVBox.setStyle("-fx-background-color: #ffeff2;");
        sundayThreeVBox.getStyleClass().add("first-grid-column");

        sundayThreeLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Row 3 repeats the pattern. A change to one column's class or inline style has to be made
        // in all six rows for that column to stay consistent.
        GridPane.setRowIndex(mondayFourVBox, 3);
        mondayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        mondayFourVBox.getStyleClass().add("first-grid-column");

        mondayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(tuesdayFourVBox, 1);
        GridPane.setRowIndex(tuesdayFourVBox, 3);
        tuesdayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        tuesdayFourVBox.getStyleClass().add("second-grid-column-left");

        tuesdayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(wednesdayFourVBox, 2);
        GridPane.setRowIndex(wednesdayFourVBox, 3);
        wednesdayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdayFourVBox.getStyleClass().add("second-grid-column-left");

        wednesdayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdayFourVBox, 3);
        GridPane.setRowIndex(thursdayFourVBox, 3);
        thursdayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        thursdayFourVBox.getStyleClass().add("middle-grid-column");

        thursdayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridayFourVBox, 4);
        GridPane.setRowIndex(fridayFourVBox, 3);
        fridayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridayFourVBox.getStyleClass().add("second-grid-column-right");

        fridayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdayFourVBox, 5);
        GridPane.setRowIndex(saturdayFourVBox, 3);
        saturdayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        saturdayFourVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdayFourVBox.getStyleClass().add("second-grid-column-right");

        saturdayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(sundayFourVBox, 6);
        GridPane.setRowIndex(sundayFourVBox, 3);
        sundayFourVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        sundayFourVBox.setStyle("-fx-background-color: #ffeff2;");
        sundayFourVBox.getStyleClass().add("first-grid-column");

        sundayFourLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Row 4, the last of the rows with the 16 percent share.
        GridPane.setRowIndex(mondayFiveVBox, 4);
        mondayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        mondayFiveVBox.getStyleClass().add("first-grid-column");

        mondayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(tuesdayFiveVBox, 1);
        GridPane.setRowIndex(tuesdayFiveVBox, 4);
        tuesdayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        tuesdayFiveVBox.getStyleClass().add("second-grid-column-left");

        tuesdayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(wednesdayFiveVBox, 2);
        GridPane.setRowIndex(wednesdayFiveVBox, 4);
        wednesdayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdayFiveVBox.getStyleClass().add("second-grid-column-left");

        wednesdayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdayFiveVBox, 3);
        GridPane.setRowIndex(thursdayFiveVBox, 4);
        thursdayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        thursdayFiveVBox.getStyleClass().add("middle-grid-column");

        thursdayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridayFiveVBox, 4);
        GridPane.setRowIndex(fridayFiveVBox, 4);
        fridayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridayFiveVBox.getStyleClass().add("second-grid-column-right");

        fridayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdayFiveVBox, 5);
        GridPane.setRowIndex(saturdayFiveVBox, 4);
        saturdayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        saturdayFiveVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdayFiveVBox.getStyleClass().add("second-grid-column-right");

        saturdayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(sundayFiveVBox, 6);
        GridPane.setRowIndex(sundayFiveVBox, 4);
        sundayFiveVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        sundayFiveVBox.setStyle("-fx-background-color: #ffeff2;");
        sundayFiveVBox.getStyleClass().add("first-grid-column");

        sundayFiveLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Row 5, the bottom row, which rowConstraints4 sizes at 20 percent of the grid's height.
        GridPane.setRowIndex(mondaySixVBox, 5);
        mondaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        mondaySixVBox.getStyleClass().add("first-grid-column");

        mondaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(tuesdaySixVBox, 1);
        GridPane.setRowIndex(tuesdaySixVBox, 5);
        tuesdaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        tuesdaySixVBox.getStyleClass().add("second-grid-column-left");

        tuesdaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(wednesdaySixVBox, 2);
        GridPane.setRowIndex(wednesdaySixVBox, 5);
        wednesdaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        wednesdaySixVBox.getStyleClass().add("second-grid-column-left");

        wednesdaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(thursdaySixVBox, 3);
        GridPane.setRowIndex(thursdaySixVBox, 5);
        thursdaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        thursdaySixVBox.getStyleClass().add("middle-grid-column");

        thursdaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(fridaySixVBox, 4);
        GridPane.setRowIndex(fridaySixVBox, 5);
        fridaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        fridaySixVBox.getStyleClass().add("second-grid-column-right");

        fridaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        GridPane.setColumnIndex(saturdaySixVBox, 5);
        GridPane.setRowIndex(saturdaySixVBox, 5);
        saturdaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        saturdaySixVBox.setStyle("-fx-background-color: #fffdd2;");
        saturdaySixVBox.getStyleClass().add("second-grid-column-right");

        saturdaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Bottom-right corner: sundaySixVBox is the last of the 42 cells, at column 6, row 5.
        GridPane.setColumnIndex(sundaySixVBox, 6);
        GridPane.setRowIndex(sundaySixVBox, 5);
        sundaySixVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        sundaySixVBox.setStyle("-fx-background-color: #ffeff2;");
        sundaySixVBox.getStyleClass().add("first-grid-column");

        sundaySixLabel.setAlignment(javafx.geometry.Pos.TOP_CENTER);

        // Constraints apply by their position in this list, not by field name. The first entry
        // governs column 0, so this add order is what maps columnConstraints to column 0 and
        // columnConstraints5 to column 6. Reordering these calls hands the settings to other
        // columns.
        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getColumnConstraints().add(columnConstraints1);
        getColumnConstraints().add(columnConstraints2);
        getColumnConstraints().add(columnConstraints3);
        getColumnConstraints().add(columnConstraints4);
        getColumnConstraints().add(columnConstraints5);

        // The same positional rule holds for rows: six entries for rows 0 to 5, the last one
        // carrying the 20 percent share. The grid has exactly as many row and column constraints
        // as the indices used above.
        getRowConstraints().add(rowConstraints);
        getRowConstraints().add(rowConstraints0);
        getRowConstraints().add(rowConstraints1);
        getRowConstraints().add(rowConstraints2);
        getRowConstraints().add(rowConstraints3);
        getRowConstraints().add(rowConstraints4);
        // Each label is nested before its VBox joins the grid, and the VBoxes are added in
        // row-major order from the top-left. Grid placement comes from the indices, not from this
        // order. The order only fixes the sequence of the children list and which node draws on
        // top if two cells ever share a position.
        mondayOneVBox.getChildren().add(mondayOneLabel);
        getChildren().add(mondayOneVBox);
        tuesdayOneVBox.getChildren().add(tuesdayOneLabel);
        getChildren().add(tuesdayOneVBox);
        wednesdayOneVBox.getChildren().add(wednesdayOneLabel);
        getChildren().add(wednesdayOneVBox);
        thursdayOneVBox.getChildren().add(thursdayOneLabel);
        getChildren().add(thursdayOneVBox);
        fridayOneVBox.getChildren().add(fridayOneLabel);
        getChildren().add(fridayOneVBox);
        saturdayOneVBox.getChildren().add(saturdayOneLabel);
        getChildren().add(saturdayOneVBox);
        sundayOneVBox.getChildren().add(sundayOneLabel);
        getChildren().add(sundayOneVBox);
        mondayTwoVBox.getChildren().add(mondayTwoLabel);
        getChildren().add(mondayTwoVBox);
        tuesdayTwoVBox.getChildren().add(tuesdayTwoLabel);
        getChildren().add(tuesdayTwoVBox);
        wednesdayTwoVBox.getChildren().add(wednesdayTwoLabel);
        getChildren().add(wednesdayTwoVBox);
        thursdayTwoVBox.getChildren().add(thursdayTwoLabel);
        getChildren().add(thursdayTwoVBox);
        fridayTwoVBox.getChildren().add(fridayTwoLabel);
        getChildren().add(fridayTwoVBox);
        saturdayTwoVBox.getChildren().add(saturdayTwoLabel);
        getChildren().add(saturdayTwoVBox);
        sundayTwoVBox.getChildren().add(sundayTwoLabel);
        getChildren().add(sundayTwoVBox);
        mondayThreeVBox.getChildren().add(mondayThreeLabel);
        getChildren().add(mondayThreeVBox);
        tuesdayThreeVBox.getChildren().add(tuesdayThreeLabel);
        getChildren().add(tuesdayThreeVBox);
        wednesdayThreeVBox.getChildren().add(wednesdayThreeLabel);
        getChildren().add(wednesdayThreeVBox);
        thursdayThreeVBox.getChildren().add(thursdayThreeLabel);
        getChildren().add(thursdayThreeVBox);
        fridayThreeVBox.getChildren().add(fridayThreeLabel);
        getChildren().add(fridayThreeVBox);
        saturdayThreeVBox.getChildren().add(saturdayThreeLabel);
        getChildren().add(saturdayThreeVBox);
        sundayThreeVBox.getChildren().add(sundayThreeLabel);
        getChildren().add(sundayThreeVBox);
        // Rows 3 to 5 follow in the same way. A cell left out of these calls keeps its indices and
        // styling but is never displayed.
        mondayFourVBox.getChildren().add(mondayFourLabel);
        getChildren().add(mondayFourVBox);
        tuesdayFourVBox.getChildren().add(tuesdayFourLabel);
        getChildren().add(tuesdayFourVBox);
        wednesdayFourVBox.getChildren().add(wednesdayFourLabel);
        getChildren().add(wednesdayFourVBox);
        thursdayFourVBox.getChildren().add(thursdayFourLabel);
        getChildren().add(thursdayFourVBox);
        fridayFourVBox.getChildren().add(fridayFourLabel);
        getChildren().add(fridayFourVBox);
        saturdayFourVBox.getChildren().add(saturdayFourLabel);
        getChildren().add(saturdayFourVBox);
        sundayFourVBox.getChildren().add(sundayFourLabel);
        getChildren().add(sundayFourVBox);
        mondayFiveVBox.getChildren().add(mondayFiveLabel);
        getChildren().add(mondayFiveVBox);
        tuesdayFiveVBox.getChildren().add(tuesdayFiveLabel);
        getChildren().add(tuesdayFiveVBox);
        wednesdayFiveVBox.getChildren().add(wednesdayFiveLabel);
        getChildren().add(wednesdayFiveVBox);
        thursdayFiveVBox.getChildren().add(thursdayFiveLabel);
        getChildren().add(thursdayFiveVBox);
        fridayFiveVBox.getChildren().add(fridayFiveLabel);
        getChildren().add(fridayFiveVBox);
        saturdayFiveVBox.getChildren().add(saturdayFiveLabel);
        getChildren().add(saturdayFiveVBox);
        sundayFiveVBox.getChildren().add(sundayFiveLabel);
        getChildren().add(sundayFiveVBox);
        mondaySixVBox.getChildren().add(mondaySixLabel);
        getChildren().add(mondaySixVBox);
        tuesdaySixVBox.getChildren().add(tuesdaySixLabel);
        getChildren().add(tuesdaySixVBox);
        wednesdaySixVBox.getChildren().add(wednesdaySixLabel);
        getChildren().add(wednesdaySixVBox);
        thursdaySixVBox.getChildren().add(thursdaySixLabel);
        getChildren().add(thursdaySixVBox);
        fridaySixVBox.getChildren().add(fridaySixLabel);
        getChildren().add(fridaySixVBox);
        saturdaySixVBox.getChildren().add(saturdaySixLabel);
        getChildren().add(saturdaySixVBox);
        // Final pair: the bottom-right cell is the last child in the list, so it is drawn after
        // all the others.
        sundaySixVBox.getChildren().add(sundaySixLabel);
        getChildren().add(sundaySixVBox);

    }

    /**
     * These getters return the same constraint objects held in the grid's column list. Setting a
     * width or grow priority on a returned object therefore changes the displayed layout. Note
     * that getColumnConstraints0 governs column 1, not column 0.
     */
    public ColumnConstraints getColumnConstraints0() {
        return columnConstraints0;
    }

    public ColumnConstraints getColumnConstraints1() {
        return columnConstraints1;
    }

    public ColumnConstraints getColumnConstraints2() {
        return columnConstraints2;
    }

    public ColumnConstraints getColumnConstraints3() {
        return columnConstraints3;
    }

    public ColumnConstraints getColumnConstraints4() {
        return columnConstraints4;
    }

    public ColumnConstraints getColumnConstraints5() {
        return columnConstraints5;
    }

    /**
     * Row getters work the same way. getRowConstraints0 governs row 1, and the row-0 constraint is
     * reached through GridPane's row list.
     */
    public RowConstraints getRowConstraints0() {
        return rowConstraints0;
    }

    public RowConstraints getRowConstraints1() {
        return rowConstraints1;
    }

    public RowConstraints getRowConstraints2() {
        return rowConstraints2;
    }

    public RowConstraints getRowConstraints3() {
        return rowConstraints3;
    }

    /**
     * Returns row 5's constraint, which holds the 20 percent share. Altering it without
     * rebalancing the other rows moves the total off 100.
     */
    public RowConstraints getRowConstraints4() {
        return rowConstraints4;
    }

    /**
     * Cell getters return the live VBox already placed in the grid, so changes to its children,
     * style or GridPane indices take effect in the displayed grid. The field is final, so only the
     * box's contents and settings can change, not the box itself.
     */
    public VBox getMondayOneVBox() {
        return mondayOneVBox;
    }

    /**
     * The label starts with no text, and callers put the visible content of a cell here. Nodes
     * appended to the VBox instead stack below this label, because it is the VBox's first child.
     */
    public Label getMondayOneLabel() {
        return mondayOneLabel;
    }

    public VBox getTuesdayOneVBox() {
        return tuesdayOneVBox;
    }

    public Label getTuesdayOneLabel() {
        return tuesdayOneLabel;
    }

    public VBox getWednesdayOneVBox() {
        return wednesdayOneVBox;
    }

    public Label getWednesdayOneLabel() {
        return wednesdayOneLabel;
    }

    public VBox getThursdayOneVBox() {
        return thursdayOneVBox;
    }

    public Label getThursdayOneLabel() {
        return thursdayOneLabel;
    }

    public VBox getFridayOneVBox() {
        return fridayOneVBox;
    }

    public Label getFridayOneLabel() {
        return fridayOneLabel;
    }

    /**
     * Saturday cells carry an inline background. Calling setStyle on the returned VBox replaces
     * that whole inline string, so the background is lost unless the new string includes it again.
     */
    public VBox getSaturdayOneVBox() {
        return saturdayOneVBox;
    }

    public Label getSaturdayOneLabel() {
        return saturdayOneLabel;
    }

    /**
     * The same applies to sunday: any setStyle call on this VBox overwrites its inline background
     * rather than adding to it.
     */
    public VBox getSundayOneVBox() {
        return sundayOneVBox;
    }

    public Label getSundayOneLabel() {
        return sundayOneLabel;
    }

    /**
     * Row 1 getters, in the same column order as row 0, monday at column 0 through sunday at
     * column 6.
     */
    public VBox getMondayTwoVBox() {
        return mondayTwoVBox;
    }

    public Label getMondayTwoLabel() {
        return mondayTwoLabel;
    }

    public VBox getTuesdayTwoVBox() {
        return tuesdayTwoVBox;
    }

    public Label getTuesdayTwoLabel() {
        return tuesdayTwoLabel;
    }

    public VBox getWednesdayTwoVBox() {
        return wednesdayTwoVBox;
    }

    public Label getWednesdayTwoLabel() {
        return wednesdayTwoLabel;
    }

    public VBox getThursdayTwoVBox() {
        return thursdayTwoVBox;
    }

    public Label getThursdayTwoLabel() {
        return thursdayTwoLabel;
    }

    public VBox getFridayTwoVBox() {
        return fridayTwoVBox;
    }

    public Label getFridayTwoLabel() {
        return fridayTwoLabel;
    }

    public VBox getSaturdayTwoVBox() {
        return saturdayTwoVBox;
    }

    public Label getSaturdayTwoLabel() {
        return saturdayTwoLabel;
    }

    public VBox getSundayTwoVBox() {
        return sundayTwoVBox;
    }

    public Label getSundayTwoLabel() {
        return sundayTwoLabel;
    }

    /**
     * Row 2 getters. Each returns the node the constructor placed at row 2 in the matching day's
     * column.
     */
    public VBox getMondayThreeVBox() {
        return mondayThreeVBox;
    }

    public Label getMondayThreeLabel() {
        return mondayThreeLabel;
    }

    public VBox getTuesdayThreeVBox() {
        return tuesdayThreeVBox;
    }

    public Label getTuesdayThreeLabel() {
        return tuesdayThreeLabel;
    }

    public VBox getWednesdayThreeVBox() {
        return wednesdayThreeVBox;
    }

    public Label getWednesdayThreeLabel() {
        return wednesdayThreeLabel;
    }

    public VBox getThursdayThreeVBox() {
        return thursdayThreeVBox;
    }

    public Label getThursdayThreeLabel() {
        return thursdayThreeLabel;
    }

    public VBox getFridayThreeVBox() {
        return fridayThreeVBox;
    }

    public Label getFridayThreeLabel() {
        return fridayThreeLabel;
    }

    public VBox getSaturdayThreeVBox() {
        return saturdayThreeVBox;
    }

    public Label getSaturdayThreeLabel() {
        return saturdayThreeLabel;
    }

    public VBox getSundayThreeVBox() {
        return sundayThreeVBox;
    }

    public Label getSundayThreeLabel() {
        return sundayThreeLabel;
    }

    /**
     * Row 3 getters, following the same day-to-column mapping.
     */
    public VBox getMondayFourVBox() {
        return mondayFourVBox;
    }

    public Label getMondayFourLabel() {
        return mondayFourLabel;
    }

    public VBox getTuesdayFourVBox() {
        return tuesdayFourVBox;
    }

    public Label getTuesdayFourLabel() {
        return tuesdayFourLabel;
    }

    public VBox getWednesdayFourVBox() {
        return wednesdayFourVBox;
    }

    public Label getWednesdayFourLabel() {
        return wednesdayFourLabel;
    }

    public VBox getThursdayFourVBox() {
        return thursdayFourVBox;
    }

    public Label getThursdayFourLabel() {
        return thursdayFourLabel;
    }

    public VBox getFridayFourVBox() {
        return fridayFourVBox;
    }

    public Label getFridayFourLabel() {
        return fridayFourLabel;
    }

    public VBox getSaturdayFourVBox() {
        return saturdayFourVBox;
    }

    public Label getSaturdayFourLabel() {
        return saturdayFourLabel;
    }

    public VBox getSundayFourVBox() {
        return sundayFourVBox;
    }

    public Label getSundayFourLabel() {
        return sundayFourLabel;
    }

    /**
     * Row 4 getters; row 4 is the last row with the 16 percent height share.
     */
    public VBox getMondayFiveVBox() {
        return mondayFiveVBox;
    }

    public Label getMondayFiveLabel() {
        return mondayFiveLabel;
    }

    public VBox getTuesdayFiveVBox() {
        return tuesdayFiveVBox;
    }

    public Label getTuesdayFiveLabel() {
        return tuesdayFiveLabel;
    }

    public VBox getWednesdayFiveVBox() {
        return wednesdayFiveVBox;
    }

    public Label getWednesdayFiveLabel() {
        return wednesdayFiveLabel;
    }

    public VBox getThursdayFiveVBox() {
        return thursdayFiveVBox;
    }

    public Label getThursdayFiveLabel() {
        return thursdayFiveLabel;
    }

    public VBox getFridayFiveVBox() {
        return fridayFiveVBox;
    }

    public Label getFridayFiveLabel() {
        return fridayFiveLabel;
    }

    public VBox getSaturdayFiveVBox() {
        return saturdayFiveVBox;
    }

    public Label getSaturdayFiveLabel() {
        return saturdayFiveLabel;
    }

    public VBox getSundayFiveVBox() {
        return sundayFiveVBox;
    }

    public Label getSundayFiveLabel() {
        return sundayFiveLabel;
    }

    /**
     * Row 5 getters, for the bottom row at the 20 percent height share.
     */
    public VBox getMondaySixVBox() {
        return mondaySixVBox;
    }

    public Label getMondaySixLabel() {
        return mondaySixLabel;
    }

    public VBox getTuesdaySixVBox() {
        return tuesdaySixVBox;
    }

    public Label getTuesdaySixLabel() {
        return tuesdaySixLabel;
    }

    public VBox getWednesdaySixVBox() {
        return wednesdaySixVBox;
    }

    public Label getWednesdaySixLabel() {
        return wednesdaySixLabel;
    }

    public VBox getThursdaySixVBox() {
        return thursdaySixVBox;
    }

    public Label getThursdaySixLabel() {
        return thursdaySixLabel;
    }

    public VBox getFridaySixVBox() {
        return fridaySixVBox;
    }

    public Label getFridaySixLabel() {
        return fridaySixLabel;
    }

    public VBox getSaturdaySixVBox() {
        return saturdaySixVBox;
    }

    public Label getSaturdaySixLabel() {
        return saturdaySixLabel;
    }

    /**
     * Returns the bottom-right cell, at column 6, row 5, with sunday's inline background.
     */
    public VBox getSundaySixVBox() {
        return sundaySixVBox;
    }

    /**
     * Returns the last label in the grid's row-major order. Like every label here, it is the only
     * child its VBox starts with.
     */
    public Label getSundaySixLabel() {
        return sundaySixLabel;
    }
}
