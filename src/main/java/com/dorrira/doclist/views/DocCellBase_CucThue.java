/*
 * Builds, in code, another document list cell as one GridPane inside a VBox, placing each part
 * directly in a grid cell instead of nesting sub-boxes. Column 0 holds the checkbox at a fixed 30
 * px. Column 1 grows and holds, by row, the code line with the date at its right, the body text
 * with the type at its right, a connector line, the sender line and the file row. Column 2 holds a
 * copy date label in row 0 and a 40 px image over rows 1 and 2. The constructor creates every
 * node, then sets grid positions, sizes and styles, then adds them, so grid indices rather than
 * add order decide where each node appears.
 */
package com.dorrira.doclist.views;

import com.dorrira.util.ComponentUtils;

import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * The VBox root has docGridPane as its only child.
 */
public class DocCellBase_CucThue extends VBox {

    protected final GridPane docGridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    /**
     * Left at defaults; together with rowConstraints they give one constraint for each of rows 0
     * to 4, so each row sizes to its content.
     */
    protected final RowConstraints rowConstraints0;
    protected final RowConstraints rowConstraints1;
    protected final RowConstraints rowConstraints2;
    protected final RowConstraints rowConstraints3;
    protected final CheckBox docCheckBox;
    protected final HBox docCodeHBox;
    protected final Label docCodeLabel;
    protected final ImageView overNetworkImageView;
    protected final Label iconTitleStatusLabel;
    protected final ImageView confidentialImageView;
    protected final ImageView urgencyImageView;
    /**
     * A TextFlow rather than a box, so the sender Text inside it wraps onto further lines when
     * column 1 is narrow.
     */
    protected final TextFlow docFromHBox;
    protected final Text docFromTitleLabel;
    protected final Label docDateLabel;
    protected final Label docTypeLabel;
    protected final TextFlow docContentTextflow;
    protected final Text docContentLabel;
    /**
     * TextFlow holding a Text title followed by a Label; the flow lays the Label inline after the
     * text.
     */
    protected final TextFlow connectorHBox;
    protected final Text connectorTiltleLabel;
    protected final Label connectorLabel;
    protected final HBox fileGridPane;
    protected final HBox file1HBox;
    protected final ImageView file1Image;
    protected final Label file1Label;
    protected final HBox file2HBox;
    protected final ImageView file2Image;
    protected final Label file2Label;
    protected final Label fileMoreLabel;
    /**
     * Sits in column 2 across rows 1 and 2, beside the body and connector lines.
     */
    protected final ImageView cancelDocConnectImageView;
    /**
     * Column 2, row 0, styled like docDateLabel.
     */
    protected final Label docDateCopyLabel;

    public DocCellBase_CucThue() {

        docGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        rowConstraints0 = new RowConstraints();
        rowConstraints1 = new RowConstraints();
        rowConstraints2 = new RowConstraints();
        rowConstraints3 = new RowConstraints();
        docCheckBox = new CheckBox();
        docCodeHBox = new HBox();
        docCodeLabel = new Label();
        overNetworkImageView = new ImageView();
        iconTitleStatusLabel = new Label();
        confidentialImageView = new ImageView();
        urgencyImageView = new ImageView();
        docFromHBox = new TextFlow();
        docFromTitleLabel = new Text();
        docDateLabel = new Label();
        docTypeLabel = new Label();
        docContentTextflow = new TextFlow();
        docContentLabel = new Text();
        
        connectorHBox = new TextFlow();
        connectorTiltleLabel = new Text();
        connectorLabel = new Label();
        
        fileGridPane = new HBox();
        file1HBox = new HBox();
        file1Image = new ImageView();
        file1Label = new Label();
        file2HBox = new HBox();
        file2Image = new ImageView();
        file2Label = new Label();
        fileMoreLabel = new Label();
        cancelDocConnectImageView = new ImageView();
        docDateCopyLabel = new Label();

        // A preferred width of 10 keeps the cell from asking for the width of its longest text, so
        // its width comes from the parent and the TextFlow content wraps.
        setPrefWidth(10.0);
        getStyleClass().add("wrp-taskCellStackPane");

        // 1 px vertical gap between the five rows.
        docGridPane.setVgap(1.0);

        // Equal min and max of 30 fix column 0 at exactly 30 px whatever the checkbox needs.
        columnConstraints.setMaxWidth(30.0);
        columnConstraints.setMinWidth(30.0);

        // Column 1 takes the spare width; column 2 has no constraint, so it sizes to
        // cancelDocConnectImageView and docDateCopyLabel.
        columnConstraints0.setHgrow(Priority.SOMETIMES);

        // No grid index is set, so the checkbox sits at column 0, row 0, beside the code line; the
        // extra style class lets CSS target it.
        docCheckBox.setAlignment(Pos.TOP_CENTER);
        docCheckBox.setMnemonicParsing(false);
        docCheckBox.getStyleClass().add("checkclass");

        // Row 0 by default; docDateLabel also occupies row 0, column 1 and is drawn at the right
        // edge of the same cell.
        GridPane.setColumnIndex(docCodeHBox, 1);
        docCodeHBox.setAlignment(Pos.CENTER_LEFT);
        docCodeHBox.setSpacing(5.0);

        docCodeLabel.getStyleClass().add("text-taskCodeLabel");
        docCodeLabel.setWrapText(true);

        // Fit 16 by 16 with preserved ratio scales the icon into a 16 px square; pick on bounds
        // makes transparent pixels still take clicks.
        overNetworkImageView.setFitHeight(16.0);
        overNetworkImageView.setFitWidth(16.0);
        overNetworkImageView.setPickOnBounds(true);
        overNetworkImageView.setPreserveRatio(true);

        iconTitleStatusLabel.getStyleClass().add("grp-iconStatusHBox");

        // Only the height is fixed, so the width follows the aspect ratio; the id lets CSS or a
        // lookup find the view.
        urgencyImageView.setFitHeight(16.0);
        urgencyImageView.setId("urgencyImg");
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);

        confidentialImageView.setFitHeight(16.0);
        confidentialImageView.setId("confidentialImg");
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);

        // Row 3 puts the sender line below the connector line, though it is added to the grid
        // earlier.
        GridPane.setColumnIndex(docFromHBox, 1);
        GridPane.setRowIndex(docFromHBox, 3);

        // Right halignment moves the date to the right end of the cell it shares with docCodeHBox;
        // CENTER_RIGHT and ContentDisplay.RIGHT right-align its text with any graphic after it.
        GridPane.setColumnIndex(docDateLabel, 1);
        GridPane.setHalignment(docDateLabel, HPos.RIGHT);
        docDateLabel.setAlignment(Pos.CENTER_RIGHT);
        docDateLabel.setContentDisplay(ContentDisplay.RIGHT);
        docDateLabel.getStyleClass().add("text-taskDateLabel");

        // Row 1, right-aligned, sharing the cell of docContentTextflow at its right edge.
        GridPane.setColumnIndex(docTypeLabel, 1);
        GridPane.setHalignment(docTypeLabel, HPos.RIGHT);
        GridPane.setRowIndex(docTypeLabel, 1);
        docTypeLabel.getStyleClass().add("grp-taskTypeLabel");

        // Justified body text in row 1, under the code line.
        GridPane.setColumnIndex(docContentTextflow, 1);
        GridPane.setRowIndex(docContentTextflow, 1);
        docContentTextflow.setTextAlignment(TextAlignment.JUSTIFY);

        // Connector line in row 2, between the body and the sender line.
        GridPane.setColumnIndex(connectorHBox, 1);
        GridPane.setRowIndex(connectorHBox, 2);

        GridPane.setColumnIndex(fileGridPane, 1);
        // Row 4 is the last row; translateY 3 shifts the file row down 3 px when drawn without
        // changing the grid's row heights.
        GridPane.setRowIndex(fileGridPane, 4);
        fileGridPane.setAlignment(Pos.CENTER_LEFT);
        fileGridPane.setSpacing(5.0);
        fileGridPane.setTranslateY(3.0);

        file1HBox.setAlignment(Pos.CENTER_LEFT);
        // Max width 140 caps each file entry, so a long name is cut to the box instead of widening
        // the row.
        file1HBox.setMaxWidth(140.0);
        file1HBox.getStyleClass().add("grp-itemFiles");

        // File icons fit to 10 px height, width by aspect ratio.
        file1Image.setFitHeight(10.0);
        file1Image.setPickOnBounds(true);
        file1Image.setPreserveRatio(true);

        file2HBox.setAlignment(Pos.CENTER_LEFT);
        file2HBox.setMaxWidth(140.0);
        file2HBox.getStyleClass().add("grp-itemFiles");

        file2Image.setFitHeight(10.0);
        file2Image.setPickOnBounds(true);
        file2Image.setPreserveRatio(true);

        GridPane.setColumnIndex(cancelDocConnectImageView, 2);
        GridPane.setRowIndex(cancelDocConnectImageView, 1);
        // Row span 2 lets the 40 px image cover rows 1 and 2 instead of forcing a single row to be
        // 40 px tall.
        GridPane.setRowSpan(cancelDocConnectImageView, 2);
        cancelDocConnectImageView.setFitHeight(40.0);
        cancelDocConnectImageView.setFitWidth(40.0);
        cancelDocConnectImageView.setPickOnBounds(true);
        cancelDocConnectImageView.setPreserveRatio(true);
        // ComponentUtils.setVisibilityImageView is called with false before the view joins the
        // grid, so its starting visibility is set up front.
        ComponentUtils.setVisibilityImageView(cancelDocConnectImageView, false);

        // Row 0 of column 2, level with the code line and docDateLabel.
        GridPane.setColumnIndex(docDateCopyLabel, 2);
        docDateCopyLabel.setAlignment(Pos.CENTER_RIGHT);
        docDateCopyLabel.setContentDisplay(ContentDisplay.RIGHT);
        docDateCopyLabel.getStyleClass().add("text-taskDateLabel");

        // Column constraints apply by position: first to column 0, second to column 1; none is
        // added for column 2.
        docGridPane.getColumnConstraints().add(columnConstraints);
        docGridPane.getColumnConstraints().add(columnConstraints0);
        // Five row constraints, in order, for rows 0 to 4.
        docGridPane.getRowConstraints().add(rowConstraints);
        docGridPane.getRowConstraints().add(rowConstraints0);
        docGridPane.getRowConstraints().add(rowConstraints1);
        docGridPane.getRowConstraints().add(rowConstraints2);
        docGridPane.getRowConstraints().add(rowConstraints3);
        docGridPane.getChildren().add(docCheckBox);

        // Left-to-right order of the code line: code, network icon, status label, confidential,
        // urgency.
        docCodeHBox.getChildren().add(docCodeLabel);
        docCodeHBox.getChildren().add(overNetworkImageView);
        docCodeHBox.getChildren().add(iconTitleStatusLabel);
        docCodeHBox.getChildren().add(confidentialImageView);
        docCodeHBox.getChildren().add(urgencyImageView);
        docGridPane.getChildren().add(docCodeHBox);

        docFromHBox.getChildren().add(docFromTitleLabel);
        docGridPane.getChildren().add(docFromHBox);
        docGridPane.getChildren().add(docDateLabel);
        docGridPane.getChildren().add(docTypeLabel);

        docContentTextflow.getChildren().add(docContentLabel);
        docGridPane.getChildren().add(docContentTextflow);

        // The title Text comes first, so connectorLabel follows it on the same line.
        connectorHBox.getChildren().add(connectorTiltleLabel);
        connectorHBox.getChildren().add(connectorLabel);
        docGridPane.getChildren().add(connectorHBox);
        
        file1HBox.getChildren().add(file1Image);
        file1HBox.getChildren().add(file1Label);
        fileGridPane.getChildren().add(file1HBox);
        file2HBox.getChildren().add(file2Image);
        file2HBox.getChildren().add(file2Label);
        fileGridPane.getChildren().add(file2HBox);
        fileGridPane.getChildren().add(fileMoreLabel);
        docGridPane.getChildren().add(fileGridPane);

        docGridPane.getChildren().add(cancelDocConnectImageView);
        docGridPane.getChildren().add(docDateCopyLabel);
        getChildren().add(docGridPane);

    }

    /**
     * Each getter returns the field itself, so changes made through it show in the live cell.
     */
    public GridPane getDocGridPane() {
        return docGridPane;
    }

    public ColumnConstraints getColumnConstraints() {
        return columnConstraints;
    }

    public ColumnConstraints getColumnConstraints0() {
        return columnConstraints0;
    }

    public RowConstraints getRowConstraints() {
        return rowConstraints;
    }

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

    public CheckBox getDocCheckBox() {
        return docCheckBox;
    }

    public HBox getDocCodeHBox() {
        return docCodeHBox;
    }

    public Label getDocCodeLabel() {
        return docCodeLabel;
    }

    public ImageView getOverNetworkImageView() {
        return overNetworkImageView;
    }

    public Label getIconTitleStatusLabel() {
        return iconTitleStatusLabel;
    }

    public ImageView getUrgencyImageView() {
        return urgencyImageView;
    }

    public ImageView getConfidentialImageView() {
        return confidentialImageView;
    }

    public TextFlow getDocFromHBox() {
        return docFromHBox;
    }

    public Text getDocFromTitleLabel() {
        return docFromTitleLabel;
    }

    public Label getDocDateLabel() {
        return docDateLabel;
    }

    public Label getDocTypeLabel() {
        return docTypeLabel;
    }

    public Text getDocContentLabel() {
        return docContentLabel;
    }

    public TextFlow getConnectorHBox() {
        return connectorHBox;
    }

    public Text getConnectorTiltleLabel() {
        return connectorTiltleLabel;
    }

    public Label getConnectorLabel() {
        return connectorLabel;
    }

    public HBox getFileGridPane() {
        return fileGridPane;
    }

    public HBox getFile1HBox() {
        return file1HBox;
    }

    public ImageView getFile1Image() {
        return file1Image;
    }

    public Label getFile1Label() {
        return file1Label;
    }

    public HBox getFile2HBox() {
        return file2HBox;
    }

    public ImageView getFile2Image() {
        return file2Image;
    }

    public Label getFile2Label() {
        return file2Label;
    }

    public Label getFileMoreLabel() {
        return fileMoreLabel;
    }

    public ImageView getCancelDocConnectImageView() {
        return cancelDocConnectImageView;
    }

    public Label getDocDateCopyLabel() {
        return docDateCopyLabel;
    }

}
