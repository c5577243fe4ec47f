/*
 * Builds, in code, the node tree of one document list cell: a two-column GridPane whose narrow
 * first column holds a selection CheckBox and whose growing second column holds a VBox. That VBox
 * stacks a header, the body text, a row of two file entries plus a more label, and a buttons row.
 * The constructor first creates every node, then sets sizes, alignment, style classes and ids, and
 * only then nests the nodes, so the order of the add calls fixes the top-to-bottom and
 * left-to-right order on screen. No content is set here; callers or subclasses fill the labels,
 * images and buttons row through the protected fields or the getters, which return the same
 * instances for the life of the cell.
 */
package com.dorrira.doclist.views;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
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
 * The cell is itself a VBox whose only direct child is docGridPane.
 */
public class DocCellBase extends VBox
{

    /**
     * Layout root of the cell: one row, with the checkbox in column 0 and vBox in column 1.
     */
    protected final GridPane docGridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    protected final CheckBox docCheckBox;
    protected final VBox vBox;
    protected final AnchorPane anchorPane;
    /**
     * Left part of the header; its right edge stops 85 px short of the anchorPane's right edge,
     * leaving that strip for rightgroupVBox.
     */
    protected final VBox leftgroupVBox;
    protected final HBox docCodeHBox;
    protected final Label docCodeLabel;
    protected final ImageView overNetworkImageView;
    protected final Label iconTitleStatusLabel;
    protected final ImageView urgencyImageView;
    protected final ImageView confidentialImageView;
    protected final Label docFromTitleLabel;
    protected final VBox rightgroupVBox;
    protected final Label docDateLabel;
    protected final Label docTypeLabel;
    protected final TextFlow doccontentTextflow;
    protected final Text docContentLabel;
    /**
     * An HBox despite its name; it lays the two file entries and fileMoreLabel side by side.
     */
    protected final HBox fileGridPane;
    protected final HBox file1HBox;
    protected final ImageView file1Image;
    protected final Label file1Label;
    protected final HBox file2HBox;
    protected final ImageView file2Image;
    protected final Label file2Label;
    protected final Label fileMoreLabel;
    protected final HBox buttonsHBox;

    public DocCellBase()
    {

        // Final fields must be assigned in the constructor, so every node is created before any
        // configuration or nesting.
        docGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        docCheckBox = new CheckBox();
        vBox = new VBox();
        anchorPane = new AnchorPane();
        leftgroupVBox = new VBox();
        docCodeHBox = new HBox();
        docCodeLabel = new Label();
        overNetworkImageView = new ImageView();
        iconTitleStatusLabel = new Label();
        urgencyImageView = new ImageView();
        confidentialImageView = new ImageView();
        docFromTitleLabel = new Label();
        rightgroupVBox = new VBox();
        docDateLabel = new Label();
        docTypeLabel = new Label();
        doccontentTextflow = new TextFlow();
        docContentLabel = new Text();
        fileGridPane = new HBox();
        file1HBox = new HBox();
        file1Image = new ImageView();
        file1Label = new Label();
        file2HBox = new HBox();
        file2Image = new ImageView();
        file2Label = new Label();
        fileMoreLabel = new Label();
        buttonsHBox = new HBox();

        // Style class on the root so a stylesheet can style the whole cell.
        getStyleClass().add("wrp-taskCellStackPane");

        docGridPane.setHgap(2.0);

        // Max and preferred width 30 keep the checkbox column at 30 px even when the grid has
        // spare width, so that width goes to column 1.
        columnConstraints.setMaxWidth(30.0);
        columnConstraints.setPrefWidth(30.0);

        // SOMETIMES lets column 1 take the width column 0 cannot, so vBox follows the cell width.
        columnConstraints0.setHgrow(Priority.SOMETIMES);

        // The single row aligns its children to the top, so the checkbox stays level with the
        // header instead of centring against tall content.
        rowConstraints.setValignment(VPos.TOP);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        GridPane.setHalignment(docCheckBox, HPos.CENTER);
        docCheckBox.setAlignment(Pos.TOP_CENTER);
        // With mnemonic parsing off, an underscore in the checkbox text is shown as is rather than
        // marking a keyboard shortcut.
        docCheckBox.setMnemonicParsing(false);

        // Column 1 puts vBox beside the checkbox, which keeps the default column 0 and row 0.
        GridPane.setColumnIndex(vBox, 1);
        vBox.setAlignment(Pos.CENTER_LEFT);
        // A preferred width of only 10 stops vBox from asking for the width of its text, so column
        // 1's width comes from the grid and the content wraps inside it.
        vBox.setPrefWidth(10.0);

        // Left 0 and right 85 stretch leftgroupVBox across the header minus an 85 px strip on the
        // right, where rightgroupVBox is anchored; a right group wider than 85 px would overlap
        // it.
        AnchorPane.setLeftAnchor(leftgroupVBox, 0.0);
        AnchorPane.setRightAnchor(leftgroupVBox, 85.0);
        AnchorPane.setTopAnchor(leftgroupVBox, 0.0);
        leftgroupVBox.setAlignment(Pos.TOP_LEFT);

        docCodeHBox.setAlignment(Pos.CENTER_LEFT);
        // Min and preferred height 22 keep the code row 22 px tall, above the 16 px icons it
        // holds.
        docCodeHBox.setMinHeight(22.0);
        docCodeHBox.setPrefHeight(22.0);
        docCodeHBox.setSpacing(5.0);

        docCodeLabel.getStyleClass().add("text-taskCodeLabel");
        docCodeLabel.setWrapText(true);

        // Fit 16 by 16 with preserved ratio scales any image to fit inside a 16 px square; pick on
        // bounds makes clicks on transparent pixels still hit the view.
        overNetworkImageView.setFitHeight(16.0);
        overNetworkImageView.setFitWidth(16.0);
        overNetworkImageView.setPickOnBounds(true);
        overNetworkImageView.setPreserveRatio(true);

        iconTitleStatusLabel.getStyleClass().add("grp-iconStatusHBox");

        // Only the height is fixed, so the width follows the image's aspect ratio; the id lets CSS
        // or a lookup find this view.
        urgencyImageView.setFitHeight(16.0);
        urgencyImageView.setId("urgencyImg");
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);

        confidentialImageView.setFitHeight(16.0);
        confidentialImageView.setId("confidentialImg");
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);

        AnchorPane.setRightAnchor(rightgroupVBox, 0.0);
        AnchorPane.setTopAnchor(rightgroupVBox, 0.0);
        rightgroupVBox.setAlignment(Pos.TOP_RIGHT);
        rightgroupVBox.setSpacing(2.0);

        docDateLabel.getStyleClass().add("text-taskDateLabel");

        docTypeLabel.getStyleClass().add("grp-taskTypeLabel");

        doccontentTextflow.setLineSpacing(-2.0);
        doccontentTextflow.setPrefWidth(10.0);
        doccontentTextflow.setTextAlignment(TextAlignment.JUSTIFY);

        fileGridPane.setAlignment(Pos.CENTER_LEFT);
        fileGridPane.setSpacing(5.0);
        // TranslateY moves the file row 4 px down when drawn without changing layout, so the 10 px
        // bottom margin set below still counts from the untranslated position.
        fileGridPane.setTranslateY(4.0);

        file1HBox.setAlignment(Pos.CENTER_LEFT);
        // Max width 140 caps each file entry, so a long file name is cut to the box instead of
        // widening the row.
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

        // A 10 px bottom margin separates the file row from buttonsHBox.
        VBox.setMargin(fileGridPane, new Insets(0.0, 0.0, 10.0, 0.0));
        buttonsHBox.setAlignment(Pos.CENTER);

        // Constraints apply by position: the first to column 0, the second to column 1.
        docGridPane.getColumnConstraints().add(columnConstraints);
        docGridPane.getColumnConstraints().add(columnConstraints0);
        docGridPane.getRowConstraints().add(rowConstraints);
        docGridPane.getChildren().add(docCheckBox);

        // Add order sets the left-to-right order: code, network icon, status label, urgency,
        // confidential.
        docCodeHBox.getChildren().add(docCodeLabel);
        docCodeHBox.getChildren().add(overNetworkImageView);
        docCodeHBox.getChildren().add(iconTitleStatusLabel);
        docCodeHBox.getChildren().add(urgencyImageView);
        docCodeHBox.getChildren().add(confidentialImageView);
        leftgroupVBox.getChildren().add(docCodeHBox);
        leftgroupVBox.getChildren().add(docFromTitleLabel);
        anchorPane.getChildren().add(leftgroupVBox);
        rightgroupVBox.getChildren().add(docDateLabel);
        rightgroupVBox.getChildren().add(docTypeLabel);
        anchorPane.getChildren().add(rightgroupVBox);
        // vBox children stack top to bottom in add order: header, body text, file row, buttons.
        vBox.getChildren().add(anchorPane);

        doccontentTextflow.getChildren().add(docContentLabel);
        vBox.getChildren().add(doccontentTextflow);

        file1HBox.getChildren().add(file1Image);
        file1HBox.getChildren().add(file1Label);
        fileGridPane.getChildren().add(file1HBox);

        file2HBox.getChildren().add(file2Image);
        file2HBox.getChildren().add(file2Label);
        fileGridPane.getChildren().add(file2HBox);

        fileGridPane.getChildren().add(fileMoreLabel);
        vBox.getChildren().add(fileGridPane);

        vBox.getChildren().add(buttonsHBox);
        docGridPane.getChildren().add(vBox);
        getChildren().add(docGridPane);

    }

    /**
     * Each getter returns the field itself, so changes made through it show in the live cell.
     */
    public GridPane getDocGridPane()
    {
        return docGridPane;
    }

    public AnchorPane getAnchorPane()
    {
        return anchorPane;
    }

    public VBox getLeftgroupVBox()
    {
        return leftgroupVBox;
    }

    public VBox getRightgroupVBox()
    {
        return rightgroupVBox;
    }

    public TextFlow getDoccontentTextflow()
    {
        return doccontentTextflow;
    }

    public ColumnConstraints getColumnConstraints()
    {
        return columnConstraints;
    }

    public ColumnConstraints getColumnConstraints0()
    {
        return columnConstraints0;
    }

    public RowConstraints getRowConstraints()
    {
        return rowConstraints;
    }

    public CheckBox getDocCheckBox()
    {
        return docCheckBox;
    }

    public VBox getvBox()
    {
        return vBox;
    }

    public HBox getDocCodeHBox()
    {
        return docCodeHBox;
    }

    public Label getDocCodeLabel()
    {
        return docCodeLabel;
    }

    public ImageView getOverNetworkImageView()
    {
        return overNetworkImageView;
    }

    public Label getIconTitleStatusLabel()
    {
        return iconTitleStatusLabel;
    }

    public ImageView getUrgencyImageView()
    {
        return urgencyImageView;
    }

    public ImageView getConfidentialImageView()
    {
        return confidentialImageView;
    }

    public Label getDocDateLabel()
    {
        return docDateLabel;
    }

    public Label getDocFromTitleLabel()
    {
        return docFromTitleLabel;
    }

    public Label getDocTypeLabel()
    {
        return docTypeLabel;
    }

    /**
     * Returns the same TextFlow as getDoccontentTextflow.
     */
    public TextFlow getTextFlow()
    {
        return doccontentTextflow;
    }

    public Text getDocContentLabel()
    {
        return docContentLabel;
    }

    public HBox getFileGridPane()
    {
        return fileGridPane;
    }

    public HBox getFile1HBox()
    {
        return file1HBox;
    }

    public ImageView getFile1Image()
    {
        return file1Image;
    }

    public Label getFile1Label()
    {
        return file1Label;
    }

    public HBox getFile2HBox()
    {
        return file2HBox;
    }

    public ImageView getFile2Image()
    {
        return file2Image;
    }

    public Label getFile2Label()
    {
        return file2Label;
    }

    public Label getFileMoreLabel()
    {
        return fileMoreLabel;
    }

    public HBox getButtonsHBox()
    {
        return buttonsHBox;
    }

}
