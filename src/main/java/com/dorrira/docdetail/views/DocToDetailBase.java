/*
 * Builds, in its constructor, a fixed display-only detail view. It is a vertical stack of four
 * sections: a code-and-summary header, an attachment list, an anchored block of caption and value
 * rows with two image badges, and a bottom block with two disabled check boxes, sender rows, a
 * two-column count grid and a note. Every node is a final field created once and styled only
 * through CSS style classes; no text, images or list items are set here. Callers fill the view
 * through the getters, which return those same node instances, so anything written to them shows
 * in the displayed tree. Layout depends on the order children are added, because VBox and HBox
 * place children in insertion order.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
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

/**
 * Root container; as a VBox it stacks its four section children top to bottom in the order the
 * constructor adds them.
 */
public class DocToDetailBase extends VBox {

    /**
     * Header section: the code row with the wrapped summary label beneath it; it becomes the first
     * child of the root.
     */
    protected final VBox docDetailVBox;
    protected final HBox docToDetailHBox;
    protected final Label docCodeLabel;
    protected final Label docCodeDataLabel;
    protected final Label briefContentDataLabel;
    protected final VBox attachFileVBox;
    /**
     * List shown in the attachment section; it is created empty and gets no items or cell factory
     * here.
     */
    protected final CharmListView attachFileListView;
    /**
     * Holds both the image column and the info rows; AnchorPane places each child by its own
     * anchors and does not arrange them against each other, so the two overlap.
     */
    protected final AnchorPane anchorPane;
    protected final VBox imageVBox;
    /**
     * Badge views for the top-right corner; no image is assigned here, so a caller must set one
     * for anything to appear.
     */
    protected final ImageView urgencyImageView;
    protected final ImageView confidentialImageView;
    protected final VBox infoVBox;
    protected final VBox docBookNameVBox;
    protected final Label docBookNameLabel;
    protected final Label docBookNameDataLabel;
    protected final VBox docTypeNameVBox;
    protected final HBox docTypeNameHBox;
    protected final Label docTypeNameLabel;
    protected final Label docTypeNameDataLabel;
    protected final VBox editorNameVBox;
    protected final HBox editorNameHBox;
    protected final Label editorNameLabel;
    protected final Label editorNameDataLabel;
    protected final VBox organizationNameVBox;
    protected final Label organizationNameLabel;
    protected final Label organizationNameDataLabel;
    protected final VBox createDateTimeVBox;
    protected final HBox createDateTimeHBox;
    protected final Label createDateTimeLabel;
    protected final Label createDateTimeDataLabel;
    protected final VBox publishSignerNameVBox;
    protected final HBox publishSignerNameHBox;
    protected final Label publishSignerNameLabel;
    protected final Label publishSignerNameDataLabel;
    protected final VBox organizationSignerNameVBox;
    protected final Label organizationSignerNameLabel;
    protected final Label organizationSignerNameDataLabel;
    protected final VBox processDueCommandTimeVBox;
    protected final HBox processDueCommandTimeHBox;
    protected final Label processDueCommandTimeLabel;
    protected final Label processDueCommandTimeDataLabel;
    protected final VBox processorNameVBox;
    protected final HBox processorNameHBox;
    protected final Label processorNameLabel;
    protected final Label processorNameDataLabel;
    protected final VBox processContentVBox;
    protected final Label processContentLabel;
    protected final Label processContentDataLabel;
    /**
     * Bottom section holding, in order, the command type row, the reply row, sender, send time,
     * the count grid and the note.
     */
    protected final VBox bottomVBox;
    protected final VBox commandTypeVBox;
    protected final HBox commandTypeDataHBox;
    /**
     * Display-only tick; the constructor disables it so the user cannot toggle it.
     */
    protected final CheckBox commandTypeDataCheckBox;
    protected final Label commandTypeLabel;
    protected final VBox needReplyVBox;
    protected final HBox docLegalhBox;
    protected final CheckBox needReplyDataCheckBox;
    protected final Label needReplyLabel;
    protected final VBox senderVBox;
    protected final HBox senderHBox;
    protected final Label senderLabel;
    protected final Label senderDataLabel;
    protected final VBox sendDateTimeVBox;
    protected final HBox sendDateTimeHBox;
    protected final Label sendDateTimeLabel;
    protected final Label sendDateTimeDataLabel;
    protected final VBox gridVBox;
    /**
     * Two equal columns in a single row: paper count on the left, page count on the right.
     */
    protected final GridPane docToDetailComp3L6GridPane;
    /**
     * Width rules for column 0 and column 1; they take effect only because the constructor adds
     * them to the grid's constraint list in that order.
     */
    protected final ColumnConstraints firstColumnConstraints;
    protected final ColumnConstraints secondColumnConstraints;
    protected final RowConstraints rowConstraints;
    protected final HBox paperCountHbox;
    protected final Label paperCountLabel;
    protected final Label paperCountDataLabel;
    protected final HBox papeCountHBox;
    protected final Label pageCountLabel;
    protected final Label pageCountDataLabel;
    protected final VBox noteContentVBox;
    protected final Label noteContentLabel;
    protected final Label noteContentDataLabel;

    /**
     * Works in three passes: create every node, set style classes and layout constraints, then
     * attach children innermost first. Reading the add calls from the top gives the on-screen
     * order.
     */
    public DocToDetailBase() {

        // Creation only; no node has a parent until the attach pass below.
        docDetailVBox = new VBox();
        docToDetailHBox = new HBox();
        docCodeLabel = new Label();
        docCodeDataLabel = new Label();
        briefContentDataLabel = new Label();
        attachFileVBox = new VBox();
        attachFileListView = new CharmListView();
        anchorPane = new AnchorPane();
        imageVBox = new VBox();
        urgencyImageView = new ImageView();
        confidentialImageView = new ImageView();
        infoVBox = new VBox();
        docBookNameVBox = new VBox();
        docBookNameLabel = new Label();
        docBookNameDataLabel = new Label();
        docTypeNameVBox = new VBox();
        docTypeNameHBox = new HBox();
        docTypeNameLabel = new Label();
        docTypeNameDataLabel = new Label();
        editorNameVBox = new VBox();
        editorNameHBox = new HBox();
        editorNameLabel = new Label();
        editorNameDataLabel = new Label();
        organizationNameVBox = new VBox();
        organizationNameLabel = new Label();
        organizationNameDataLabel = new Label();
        createDateTimeVBox = new VBox();
        createDateTimeHBox = new HBox();
        createDateTimeLabel = new Label();
        createDateTimeDataLabel = new Label();
        publishSignerNameVBox = new VBox();
        publishSignerNameHBox = new HBox();
        publishSignerNameLabel = new Label();
        publishSignerNameDataLabel = new Label();
        organizationSignerNameVBox = new VBox();
        organizationSignerNameLabel = new Label();
        organizationSignerNameDataLabel = new Label();
        processDueCommandTimeVBox = new VBox();
        processDueCommandTimeHBox = new HBox();
        processDueCommandTimeLabel = new Label();
        processDueCommandTimeDataLabel = new Label();
        processorNameVBox = new VBox();
        processorNameHBox = new HBox();
        processorNameLabel = new Label();
        processorNameDataLabel = new Label();
        processContentVBox = new VBox();
        processContentLabel = new Label();
        processContentDataLabel = new Label();
        bottomVBox = new VBox();
        commandTypeVBox = new VBox();
        commandTypeDataHBox = new HBox();
        commandTypeDataCheckBox = new CheckBox();
        commandTypeLabel = new Label();
        needReplyVBox = new VBox();
        docLegalhBox = new HBox();
        needReplyDataCheckBox = new CheckBox();
        needReplyLabel = new Label();
        senderVBox = new VBox();
        senderHBox = new HBox();
        senderLabel = new Label();
        senderDataLabel = new Label();
        sendDateTimeVBox = new VBox();
        sendDateTimeHBox = new HBox();
        sendDateTimeLabel = new Label();
        sendDateTimeDataLabel = new Label();
        gridVBox = new VBox();
        docToDetailComp3L6GridPane = new GridPane();
        firstColumnConstraints = new ColumnConstraints();
        secondColumnConstraints = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        paperCountHbox = new HBox();
        paperCountLabel = new Label();
        paperCountDataLabel = new Label();
        papeCountHBox = new HBox();
        pageCountLabel = new Label();
        pageCountDataLabel = new Label();
        noteContentVBox = new VBox();
        noteContentLabel = new Label();
        noteContentDataLabel = new Label();

        // Style classes here and below only tag nodes; their look comes from a stylesheet loaded
        // on the scene or a parent, and without one the nodes use default styling.
        getStyleClass().add("grp-receivedTaskDetailVBox");

        docDetailVBox.getStyleClass().add("grp-doctodetail");
        
        // CENTER_LEFT packs the code caption and value to the left and centres them vertically, so
        // a value that wraps onto several lines keeps its caption centred beside it.
        docToDetailHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docCodeLabel.getStyleClass().add("text-labelType");
        docCodeDataLabel.getStyleClass().add("text-labelNumber");
        // Wraps a long code onto further lines instead of cutting it with an ellipsis.
        docCodeDataLabel.setWrapText(true);

        briefContentDataLabel.getStyleClass().add("text-labelContent");
        briefContentDataLabel.setWrapText(true);

        attachFileVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        attachFileVBox.getStyleClass().add("wrp-attachFileListView");
        // Margins are static constraints stored on the node and read when this VBox lays it out,
        // so they can be set before the node is added; this one leaves 15 pixels above the
        // attachment section.
        VBox.setMargin(attachFileVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        anchorPane.getStyleClass().add("wrp-contentGAP");

        // Pins the image column to the pane's top-right corner at zero offset, so the badges stay
        // in that corner as the pane widens.
        AnchorPane.setRightAnchor(imageVBox, 0.0);
        AnchorPane.setTopAnchor(imageVBox, 0.0);

        // Scales any assigned image to fit a 60 by 20 box while keeping its ratio: a 120x20 image
        // becomes 60x10, and a 30x30 image becomes 20x20.
        urgencyImageView.setFitHeight(20.0);
        urgencyImageView.setFitWidth(60.0);
        // Mouse hits are tested against the view's whole rectangle rather than only its opaque
        // pixels.
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);

        confidentialImageView.setFitHeight(20.0);
        confidentialImageView.setFitWidth(60.0);
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);

        // Anchoring all four sides stretches the info rows over the whole pane, so they share the
        // top-right area with the image column. Because infoVBox is added after imageVBox, it is
        // painted on top of it.
        AnchorPane.setBottomAnchor(infoVBox, 0.0);
        AnchorPane.setLeftAnchor(infoVBox, 0.0);
        AnchorPane.setRightAnchor(infoVBox, 0.0);
        AnchorPane.setTopAnchor(infoVBox, 0.0);
        infoVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        // A small preferred width keeps this box from asking for the full width of its unwrapped
        // text, so the wrapping labels inside it break lines instead of widening the column. The
        // enclosing VBox still stretches it to the available width.
        docBookNameVBox.setPrefWidth(10.0);
        docBookNameVBox.getStyleClass().add("grp-breakLine");
        // Captions take textLabel and values take textValue; each row below repeats this pair.
        docBookNameLabel.getStyleClass().add("textLabel");
        docBookNameLabel.setWrapText(true);
        docBookNameDataLabel.getStyleClass().add("textValue");
        docBookNameDataLabel.setWrapText(true);

        // Every row box carries grp-breakLine. Rows with an inner HBox put caption and value side
        // by side, and the rest stack the caption above the value.
        docTypeNameVBox.getStyleClass().add("grp-breakLine");
        docTypeNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        docTypeNameLabel.getStyleClass().add("textLabel");
        docTypeNameLabel.setWrapText(true);
        docTypeNameDataLabel.getStyleClass().add("textValue");
        docTypeNameDataLabel.setWrapText(true);

        editorNameVBox.getStyleClass().add("grp-breakLine");
        editorNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        editorNameLabel.getStyleClass().add("textLabel");
        editorNameDataLabel.getStyleClass().add("textValue");
        editorNameDataLabel.setWrapText(true);

        organizationNameVBox.getStyleClass().add("grp-breakLine");
        organizationNameLabel.getStyleClass().add("textLabel");
        organizationNameDataLabel.getStyleClass().add("textValue");
        organizationNameDataLabel.setWrapText(true);

        createDateTimeVBox.getStyleClass().add("grp-breakLine");
        createDateTimeHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        createDateTimeLabel.getStyleClass().add("textLabel");
        createDateTimeDataLabel.getStyleClass().add("textValue");
        createDateTimeDataLabel.setWrapText(true);

        publishSignerNameVBox.getStyleClass().add("grp-breakLine");
        publishSignerNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        publishSignerNameLabel.getStyleClass().add("textLabel");
        publishSignerNameDataLabel.getStyleClass().add("textValue");
        publishSignerNameDataLabel.setWrapText(true);

        organizationSignerNameVBox.getStyleClass().add("grp-breakLine");
        organizationSignerNameLabel.getStyleClass().add("textLabel");
        organizationSignerNameDataLabel.getStyleClass().add("textValue");
        organizationSignerNameDataLabel.setWrapText(true);

        processDueCommandTimeVBox.getStyleClass().add("grp-breakLine");
        processDueCommandTimeHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        processDueCommandTimeLabel.getStyleClass().add("textLabel");
        processDueCommandTimeDataLabel.getStyleClass().add("textValue");
        processDueCommandTimeDataLabel.setWrapText(true);

        processorNameVBox.getStyleClass().add("grp-breakLine");
        processorNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        processorNameLabel.getStyleClass().add("textLabel");
        processorNameDataLabel.getStyleClass().add("textValue");
        processorNameDataLabel.setWrapText(true);

        processContentVBox.getStyleClass().add("grp-breakLine");
        processContentLabel.getStyleClass().add("textLabel");
        processContentDataLabel.getStyleClass().add("textValue");
        processContentDataLabel.setWrapText(true);
        // Leaves a 15 pixel gap above the anchored block. Setting it among the row styling does
        // not matter, since the margin is read only at layout time.
        VBox.setMargin(anchorPane, new Insets(15.0, 0.0, 0.0, 0.0));

        bottomVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        bottomVBox.getStyleClass().add("wrp-contentGAP");

        commandTypeVBox.getStyleClass().add("grp-breakLine");
        commandTypeDataHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        // Disabled and preset to selected, so the box shows as ticked and ignores clicks until a
        // caller changes its selection through the getter.
        commandTypeDataCheckBox.setDisable(true);
        // With mnemonic parsing off, an underscore in any text set on the check box stays literal
        // instead of marking a keyboard shortcut.
        commandTypeDataCheckBox.setMnemonicParsing(false);
        commandTypeDataCheckBox.setSelected(true);
        commandTypeDataCheckBox.getStyleClass().add("value-checkBox");
        commandTypeLabel.getStyleClass().add("textValue");

        needReplyVBox.getStyleClass().add("grp-breakLine");
        docLegalhBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        needReplyDataCheckBox.setDisable(true);
        needReplyDataCheckBox.setMnemonicParsing(false);
        needReplyDataCheckBox.setSelected(true);
        needReplyDataCheckBox.getStyleClass().add("value-checkBox");
        needReplyLabel.getStyleClass().add("textValue");
        // The reply text sits beside its check box and wraps onto further lines when it is longer
        // than the row.
        needReplyLabel.setWrapText(true);

        senderVBox.getStyleClass().add("grp-breakLine");
        senderHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        senderLabel.getStyleClass().add("textLabel");
        senderDataLabel.getStyleClass().add("textValue");
        senderDataLabel.setWrapText(true);

        sendDateTimeVBox.getStyleClass().add("grp-breakLine");
        sendDateTimeHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        sendDateTimeLabel.getStyleClass().add("textLabel");
        sendDateTimeDataLabel.getStyleClass().add("textValue");
        sendDateTimeDataLabel.setWrapText(true);

        gridVBox.getStyleClass().add("grp-breakLine");

        // Each column takes half the grid's width whatever the cells' preferred sizes: a 400 pixel
        // wide grid gives 200 to each.
        firstColumnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        firstColumnConstraints.setPercentWidth(50.0);

        secondColumnConstraints.setHgrow(Priority.SOMETIMES);
        secondColumnConstraints.setPercentWidth(50.0);

        // The single row constraint applies to row 0, the only row the two count boxes use.
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        // No column index is set on this box, so it lands in the grid's default cell, column 0 row
        // 0.
        paperCountHbox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        paperCountLabel.getStyleClass().add("textLabel");

        paperCountDataLabel.getStyleClass().add("textValue");
        paperCountDataLabel.setWrapText(true);
        // Column 1 with the default row 0 puts the page count beside the paper count.
        GridPane.setColumnIndex(papeCountHBox, 1);
        papeCountHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        papeCountHBox.setLayoutX(10.0);
        papeCountHBox.setLayoutY(10.0);

        pageCountLabel.getStyleClass().add("textLabel");

        pageCountDataLabel.getStyleClass().add("textValue");
        pageCountDataLabel.setWrapText(true);
        // Lets the note box take spare height in bottomVBox when that box is taller than its rows
        // need; no other row in it is given a grow priority.
        VBox.setVgrow(noteContentVBox, javafx.scene.layout.Priority.SOMETIMES);
        noteContentVBox.setPrefWidth(10.0);
        noteContentVBox.getStyleClass().add("grp-breakLine");

        noteContentLabel.getStyleClass().add("textLabel");
        noteContentLabel.setWrapText(true);

        noteContentDataLabel.getStyleClass().add("textValue");
        // Leaves a 15 pixel gap above the bottom section.
        VBox.setMargin(bottomVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        // The attach pass starts here. Within each box the add order is the display order: caption
        // before value, left to right in an HBox and top to bottom in a VBox.
        docToDetailHBox.getChildren().add(docCodeLabel);
        docToDetailHBox.getChildren().add(docCodeDataLabel);
        docDetailVBox.getChildren().add(docToDetailHBox);
        docDetailVBox.getChildren().add(briefContentDataLabel);
        // First root child: the header.
        getChildren().add(docDetailVBox);

        attachFileVBox.getChildren().add(attachFileListView);
        // Second root child: the attachment list wrapper.
        getChildren().add(attachFileVBox);

        imageVBox.getChildren().add(urgencyImageView);
        imageVBox.getChildren().add(confidentialImageView);
        // The image column is added to anchorPane before infoVBox, so it sits lower in the pane's
        // paint order.
        anchorPane.getChildren().add(imageVBox);

        docBookNameVBox.getChildren().add(docBookNameLabel);
        docBookNameVBox.getChildren().add(docBookNameDataLabel);
        // Rows join infoVBox in display order: book name, type, editor, organization, creation
        // time, publish signer, organization signer, due time, processor, process content.
        infoVBox.getChildren().add(docBookNameVBox);

        docTypeNameHBox.getChildren().add(docTypeNameLabel);
        docTypeNameHBox.getChildren().add(docTypeNameDataLabel);
        docTypeNameVBox.getChildren().add(docTypeNameHBox);
        infoVBox.getChildren().add(docTypeNameVBox);

        editorNameHBox.getChildren().add(editorNameLabel);
        editorNameHBox.getChildren().add(editorNameDataLabel);
        editorNameVBox.getChildren().add(editorNameHBox);
        infoVBox.getChildren().add(editorNameVBox);

        organizationNameVBox.getChildren().add(organizationNameLabel);
        organizationNameVBox.getChildren().add(organizationNameDataLabel);
        infoVBox.getChildren().add(organizationNameVBox);

        createDateTimeHBox.getChildren().add(createDateTimeLabel);
        createDateTimeHBox.getChildren().add(createDateTimeDataLabel);
        createDateTimeVBox.getChildren().add(createDateTimeHBox);
        infoVBox.getChildren().add(createDateTimeVBox);

        publishSignerNameHBox.getChildren().add(publishSignerNameLabel);
        publishSignerNameHBox.getChildren().add(publishSignerNameDataLabel);
        publishSignerNameVBox.getChildren().add(publishSignerNameHBox);
        infoVBox.getChildren().add(publishSignerNameVBox);

        organizationSignerNameVBox.getChildren().add(organizationSignerNameLabel);
        organizationSignerNameVBox.getChildren().add(organizationSignerNameDataLabel);
        infoVBox.getChildren().add(organizationSignerNameVBox);

        processDueCommandTimeHBox.getChildren().add(processDueCommandTimeLabel);
        processDueCommandTimeHBox.getChildren().add(processDueCommandTimeDataLabel);
        processDueCommandTimeVBox.getChildren().add(processDueCommandTimeHBox);
        infoVBox.getChildren().add(processDueCommandTimeVBox);

        processorNameHBox.getChildren().add(processorNameLabel);
        processorNameHBox.getChildren().add(processorNameDataLabel);
        processorNameVBox.getChildren().add(processorNameHBox);
        infoVBox.getChildren().add(processorNameVBox);

        processContentVBox.getChildren().add(processContentLabel);
        processContentVBox.getChildren().add(processContentDataLabel);
        infoVBox.getChildren().add(processContentVBox);
        // The info rows are attached last inside anchorPane; the anchors set earlier place them.
        anchorPane.getChildren().add(infoVBox);
        // Third root child: the anchored info block.
        getChildren().add(anchorPane);

        commandTypeDataHBox.getChildren().add(commandTypeDataCheckBox);
        commandTypeDataHBox.getChildren().add(commandTypeLabel);
        commandTypeVBox.getChildren().add(commandTypeDataHBox);
        // The bottom rows join bottomVBox in display order, starting with the command type row.
        bottomVBox.getChildren().add(commandTypeVBox);

        docLegalhBox.getChildren().add(needReplyDataCheckBox);
        docLegalhBox.getChildren().add(needReplyLabel);
        needReplyVBox.getChildren().add(docLegalhBox);
        bottomVBox.getChildren().add(needReplyVBox);

        senderHBox.getChildren().add(senderLabel);
        senderHBox.getChildren().add(senderDataLabel);
        senderVBox.getChildren().add(senderHBox);
        bottomVBox.getChildren().add(senderVBox);

        sendDateTimeHBox.getChildren().add(sendDateTimeLabel);
        sendDateTimeHBox.getChildren().add(sendDateTimeDataLabel);
        sendDateTimeVBox.getChildren().add(sendDateTimeHBox);
        bottomVBox.getChildren().add(sendDateTimeVBox);

        // The order of the constraint list maps to column index: the first entry governs column 0
        // and the second governs column 1.
        docToDetailComp3L6GridPane.getColumnConstraints().add(firstColumnConstraints);
        docToDetailComp3L6GridPane.getColumnConstraints().add(secondColumnConstraints);
        docToDetailComp3L6GridPane.getRowConstraints().add(rowConstraints);

        paperCountHbox.getChildren().add(paperCountLabel);
        paperCountHbox.getChildren().add(paperCountDataLabel);
        // Both count boxes go straight into the grid; their cells come from the column indexes set
        // earlier, not from add order.
        docToDetailComp3L6GridPane.getChildren().add(paperCountHbox);

        papeCountHBox.getChildren().add(pageCountLabel);
        papeCountHBox.getChildren().add(pageCountDataLabel);
        docToDetailComp3L6GridPane.getChildren().add(papeCountHBox);
        gridVBox.getChildren().add(docToDetailComp3L6GridPane);
        // The grid is wrapped in gridVBox so it gets the same grp-breakLine styling as the other
        // rows.
        bottomVBox.getChildren().add(gridVBox);

        noteContentVBox.getChildren().add(noteContentLabel);
        noteContentVBox.getChildren().add(noteContentDataLabel);
        bottomVBox.getChildren().add(noteContentVBox);
        // Fourth and last root child: the bottom section.
        getChildren().add(bottomVBox);

    }

    /**
     * Each getter returns the live node built above. Setting text, images, items or selection
     * through it changes what is shown, and moving the node to another parent changes this layout.
     */
    public VBox getvBox() {
        return docDetailVBox;
    }

    public HBox getDocToDetailHBox() {
        return docToDetailHBox;
    }

    public Label getDocCodeLabel() {
        return docCodeLabel;
    }

    public Label getDocCodeDataLabel() {
        return docCodeDataLabel;
    }

    public Label getBriefContentDataLabel() {
        return briefContentDataLabel;
    }

    public VBox getAttachFileVBox() {
        return attachFileVBox;
    }

    /**
     * Callers fill the attachment list through this view's items; nothing is added in the
     * constructor.
     */
    public CharmListView getAttachFileListView() {
        return attachFileListView;
    }

    public AnchorPane getAnchorPane() {
        return anchorPane;
    }

    /**
     * Returns the image column pinned to anchorPane's top-right corner.
     */
    public VBox getvBox0() {
        return imageVBox;
    }

    public ImageView getUrgencyImageView() {
        return urgencyImageView;
    }

    public ImageView getConfidentialImageView() {
        return confidentialImageView;
    }

    /**
     * Returns the info rows stretched over the whole of anchorPane.
     */
    public VBox getvBox1() {
        return infoVBox;
    }

    /**
     * Returns the book-name row, whose small preferred width makes its labels wrap to the column
     * width.
     */
    public VBox getvBox2() {
        return docBookNameVBox;
    }

    public Label getDocBookNameLabel() {
        return docBookNameLabel;
    }

    public Label getDocBookNameDataLabel() {
        return docBookNameDataLabel;
    }

    public VBox getvBox3() {
        return docTypeNameVBox;
    }

    public HBox gethBox() {
        return docTypeNameHBox;
    }

    public Label getDocTypeNameLabel() {
        return docTypeNameLabel;
    }

    public Label getDocTypeNameDataLabel() {
        return docTypeNameDataLabel;
    }

    public VBox getvBox4() {
        return editorNameVBox;
    }

    public HBox gethBox0() {
        return editorNameHBox;
    }

    public Label getEditorNameLabel() {
        return editorNameLabel;
    }

    public Label getEditorNameDataLabel() {
        return editorNameDataLabel;
    }

    public VBox getOrganizationNameVBox() {
        return organizationNameVBox;
    }

    public Label getOrganizationNameLabel() {
        return organizationNameLabel;
    }

    public Label getOrganizationNameDataLabel() {
        return organizationNameDataLabel;
    }

    public VBox getvBox5() {
        return createDateTimeVBox;
    }

    public HBox gethBox1() {
        return createDateTimeHBox;
    }

    public Label getCreateDateTimeLabel() {
        return createDateTimeLabel;
    }

    public Label getCreateDateTimeDataLabel() {
        return createDateTimeDataLabel;
    }

    public VBox getvBox6() {
        return publishSignerNameVBox;
    }

    public HBox gethBox2() {
        return publishSignerNameHBox;
    }

    public Label getPublishSignerNameLabel() {
        return publishSignerNameLabel;
    }

    public Label getPublishSignerNameDataLabel() {
        return publishSignerNameDataLabel;
    }

    public VBox getOrganizationSignerNameVBox() {
        return organizationSignerNameVBox;
    }

    public Label getOrganizationSignerNameLabel() {
        return organizationSignerNameLabel;
    }

    public Label getOrganizationSignerNameDataLabel() {
        return organizationSignerNameDataLabel;
    }

    public VBox getvBox7() {
        return processDueCommandTimeVBox;
    }

    public HBox gethBox3() {
        return processDueCommandTimeHBox;
    }

    public Label getProcessDueCommandTimeLabel() {
        return processDueCommandTimeLabel;
    }

    public Label getProcessDueCommandTimeDataLabel() {
        return processDueCommandTimeDataLabel;
    }

    public VBox getProcessorNameVBox() {
        return processorNameVBox;
    }

    public HBox getProcessorNameHBox() {
        return processorNameHBox;
    }

    public Label getProcessorNameLabel() {
        return processorNameLabel;
    }

    public Label getProcessorNameDataLabel() {
        return processorNameDataLabel;
    }

    public VBox getProcessContentVBox() {
        return processContentVBox;
    }

    public Label getProcessContentLabel() {
        return processContentLabel;
    }

    public Label getProcessContentDataLabel() {
        return processContentDataLabel;
    }

    /**
     * Returns the bottom section; adding children to it appends rows after the note.
     */
    public VBox getvBox8() {
        return bottomVBox;
    }

    public VBox getvBox9() {
        return commandTypeVBox;
    }

    public HBox getCommandTypeDataHBox() {
        return commandTypeDataHBox;
    }

    /**
     * A caller can set this box's selection to show the real state; it stays disabled, so the user
     * still cannot toggle it.
     */
    public CheckBox getCommandTypeDataCheckBox() {
        return commandTypeDataCheckBox;
    }

    public Label getCommandTypeLabel() {
        return commandTypeLabel;
    }

    public VBox getvBox10() {
        return needReplyVBox;
    }

    public HBox getDocLegalhBox() {
        return docLegalhBox;
    }

    /**
     * Same as the command type box: preset to selected and disabled, so only code changes the
     * tick.
     */
    public CheckBox getNeedReplyDataCheckBox() {
        return needReplyDataCheckBox;
    }

    public Label getNeedReplyLabel() {
        return needReplyLabel;
    }

    public VBox getvBox11() {
        return senderVBox;
    }

    public HBox getSenderHBox() {
        return senderHBox;
    }

    public Label getSenderLabel() {
        return senderLabel;
    }

    public Label getSenderDataLabel() {
        return senderDataLabel;
    }

    public VBox getSendDateTimeVBox() {
        return sendDateTimeVBox;
    }

    public HBox getSendDateTimeHBox() {
        return sendDateTimeHBox;
    }

    public Label getSendDateTimeLabel() {
        return sendDateTimeLabel;
    }

    public Label getSendDateTimeDataLabel() {
        return sendDateTimeDataLabel;
    }

    public VBox getvBox12() {
        return gridVBox;
    }

    /**
     * Returns the two-column grid; a child added to it without a column index lands in column 0,
     * row 0.
     */
    public GridPane getDocToDetailComp3L6GridPane() {
        return docToDetailComp3L6GridPane;
    }

    /**
     * Returns the object at index 0 of the grid's column constraints; changing its percent width
     * resizes column 0 on the next layout.
     */
    public ColumnConstraints getColumnConstraints() {
        return firstColumnConstraints;
    }

    /**
     * Returns the constraints for column 1; keeping both percent widths summing to 100 keeps the
     * grid filling its width.
     */
    public ColumnConstraints getColumnConstraints0() {
        return secondColumnConstraints;
    }

    /**
     * Returns the constraint for row 0, the only row in the grid.
     */
    public RowConstraints getRowConstraints() {
        return rowConstraints;
    }

    /**
     * Returns the paper count box in column 0.
     */
    public HBox getPaperCountHbox() {
        return paperCountHbox;
    }

    public Label getPaperCountLabel() {
        return paperCountLabel;
    }

    public Label getPaperCountDataLabel() {
        return paperCountDataLabel;
    }

    /**
     * Returns the page count box placed in column 1.
     */
    public HBox getPapeCountHBox() {
        return papeCountHBox;
    }

    public Label getPageCountLabel() {
        return pageCountLabel;
    }

    public Label getPageCountDataLabel() {
        return pageCountDataLabel;
    }

    /**
     * Returns the note row, which may grow to take spare height in the bottom section.
     */
    public VBox getvBox13() {
        return noteContentVBox;
    }

    public Label getNoteContentLabel() {
        return noteContentLabel;
    }

    /**
     * Returns the note value, shown below its caption in the note row.
     */
    public Label getNoteContentDataLabel() {
        return noteContentDataLabel;
    }

}
