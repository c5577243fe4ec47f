/*
 * Builds, entirely in code, a read-only detail view of one document as a JavaFX VBox; the class
 * holds no data or behaviour beyond this node tree. The constructor works in three passes: it
 * creates every node, then sets style classes, alignments, sizes and layout constraints, then
 * nests the nodes from the inside out. The root ends up with four sections in this order: a header
 * with a number and brief content, an attachment list, an anchored panel of label/value rows with
 * two images in its top-right corner, and a panel of check-box rows, more label/value rows, a
 * two-column grid and a note. No label gets text and no image view gets an image here; code
 * holding the instance fills them through the public getters or, in subclasses, through the
 * protected final fields. Most rows follow one pattern: an outer VBox with the "grp-breakLine"
 * style class wraps either an HBox that puts caption and value side by side, or a VBox that stacks
 * them.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

/**
 * Because the class extends VBox, the instance is itself the outer container: the constructor adds
 * the four sections straight to this VBox's children, so they stack top to bottom in the order
 * they are added, and the whole view can be placed in any parent as a single node.
 */
public class DocFromDetailBase extends VBox {

    /**
     * Header section and first child of the root; it holds the row with the number caption and
     * value and, under it, the brief-content label. Every field is protected and final and is
     * assigned once in the constructor, so subclasses can reach the nodes directly while other
     * classes use the public getters.
     */
    protected final VBox vBox;
    
    protected final HBox hBox;
    protected final Label numberOfSymbolLabel;
    protected final Label numberOfSymbolDataLabel;
    protected final Label briefContentDataLabel;

    /**
     * Second root section; it wraps the attachment list so the list can carry a top margin and the
     * "wrp-attachFileListView" style class.
     */
    protected final VBox attachFileVBox;
    protected final CharmListView attachFileListView;
    
    /**
     * Third root section. Its two children overlap: vBox0 is pinned to the top-right corner and
     * vBox1 to all four edges, so vBox1 fills the pane while the two images sit in its upper-right
     * corner.
     */
    protected final AnchorPane anchorPane;
    protected final VBox vBox0;
    /**
     * Both image views are sized in the constructor to fit a 60 by 20 box; no image is set on them
     * here.
     */
    protected final ImageView urgencyImageView;
    protected final ImageView confidentialImageView;
    /**
     * Stack of label/value rows inside the anchor pane, running from the contact name down to
     * processOrgDueTime; each row is one of the wrapper boxes declared between here and vBox18.
     */
    protected final VBox vBox1;
    protected final VBox vBox2;
    protected final Label contactNameLabel;
    protected final Label contactNameDataLabel;
    protected final VBox vBox3;
    protected final HBox hBox0;
    protected final Label publishDateTimeLabel;
    protected final Label publishDateTimeDataLabel;
    protected final VBox vBox4;
    protected final Label signerNameLabel;
    protected final Label signerNameDataLabel;
    
    protected final VBox vBox5;
    protected final HBox hBox1;
    protected final Label docNumberFullLabel;
    protected final Label docNumberFullDataLabel;
    
    protected final VBox vBox6;
    protected final VBox vBox7;
    protected final Label docBookNameLabel;
    protected final Label docBookNameDataLabel;
    protected final VBox vBox8;
    protected final HBox hBox2;
    protected final Label docTypeNameLabel;
   
    protected final Label docTypeNameDataLabel;
    protected final VBox vBox9;
    protected final HBox hBox3;
    protected final Label processDueCommandTimeLabel;
    protected final Label processDueCommandTimeDataLabel;
    protected final VBox vBox10;
    protected final VBox vBox11;
    protected final Label processTypeNameLabel;
    protected final Label processTypeNameDataLabel;
    /**
     * Named wrappers such as this one, processorNameVBox, senderVBox and sendDateTimeVBox do the
     * same job as the numbered "grp-breakLine" boxes: each is the outer box of one row.
     */
    protected final VBox processContentVBox;
    protected final VBox vBox12;
    protected final Label processContentLabel;
    protected final Label processContentDataLabel;
    protected final VBox vBox13;
    protected final HBox hBox4;
    protected final Label approvedDatePresidentTimeLabel;
    protected final Label approvedDatePresidentTimeDataLabel;
    protected final VBox vBox14;
    protected final VBox vBox15;
    protected final Label commandContentLabel;
    protected final Label commandContentDataLabel;
    protected final VBox processorNameVBox;
    protected final VBox vBox16;
    protected final Label processorNameLabel;
    protected final Label processorNameDataLabel;
    protected final VBox vBox17;
    protected final HBox hBox5;
    protected final Label processOrgDueTimeLabel;
    protected final Label processOrgDueTimeDataLabel;
    /**
     * Fourth and last root section: the column of check-box rows, further label/value rows, the
     * grid and the note, from vBox19 down to vBox117.
     */
    protected final VBox vBox18;
    
    protected final VBox vBox19;
    protected final HBox hBox6;
    /**
     * Each of the three check boxes shares an HBox with the label declared after it; the check box
     * itself is given no text, and that label carries the "textValue" style rather than the
     * caption style.
     */
    protected final CheckBox commandTypeDataCheckBox;
    protected final Label commandTypeLabel; 
    protected final VBox vBox110;
    protected final HBox hBox7;
    protected final CheckBox overNetworkDataCheckBox;
    protected final Label overNetworkLabel;
    protected final VBox vBox111;
    protected final HBox hBox8;
    protected final CheckBox docLegalDataCheckBox;
    protected final Label docLegalLabel;
    protected final VBox vBox112;
    protected final HBox hBox9;
    protected final Label creatorNameLabel;
    protected final Label creatorNameDataLabel;
    protected final VBox vBox113;
    protected final HBox hBox10;
    protected final Label receiveDateTimeLabel;

    protected final Label receiveDateTimeDataLabel;
    protected final VBox senderVBox;
    protected final HBox hBox11;
    protected final Label senderLabel;
    protected final Label senderDataLabel;
    protected final VBox sendDateTimeVBox;
    protected final HBox hBox12;
    protected final Label sendDateTimeLabel;
    protected final Label sendDateTimeDataLabel;

    /**
     * Contact-level row, the last label/value row before the grid; vBox114 wraps vBox115, which
     * stacks the caption over the value.
     */
    protected final VBox vBox114;
    protected final VBox vBox115;
    protected final Label contactLevelLabel;
    protected final Label contactLevelDataLabel;
    protected final VBox vBox116;
    /**
     * Two-column grid with a single row, holding the doc book year in column 0 and the page count
     * in column 1.
     */
    protected final GridPane gridPane;
    /**
     * Column constraints are matched to grid columns by their position in getColumnConstraints, so
     * columnConstraints governs column 0 and columnConstraints0 governs column 1.
     */
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    /**
     * Grid cells: each HBox puts a caption beside its value.
     */
    protected final HBox hBox13;
    protected final Label docBookYearLabel;
    protected final Label docBookYearDataLabel;
    protected final HBox hBox14;
    protected final Label pageCountLabel;
    protected final Label pageCountDataLabel;

    /**
     * Last row of the fourth section: vBox117 wraps vBox118, which stacks the note caption above
     * the note text.
     */
    protected final VBox vBox117;
    protected final VBox vBox118;
    protected final Label noteContentLabel;
    protected final Label noteContentDataLabel;

    /**
     * Takes no arguments. Every node has to be created before it is configured or added. A JavaFX
     * node can have only one parent at a time, so each node here is added to exactly one
     * container.
     */
    public DocFromDetailBase() {

        // Creating every node first lets the later passes refer to any node, wherever it ends up
        // in the tree.
        vBox = new VBox();
        hBox = new HBox();
        numberOfSymbolLabel = new Label();
        numberOfSymbolDataLabel = new Label();
        briefContentDataLabel = new Label();
        attachFileVBox = new VBox();
        attachFileListView = new CharmListView();
        anchorPane = new AnchorPane();
        vBox0 = new VBox();
        urgencyImageView = new ImageView();
        confidentialImageView = new ImageView();
        vBox1 = new VBox();
        vBox2 = new VBox();
        contactNameLabel = new Label();
        contactNameDataLabel = new Label();
        vBox3 = new VBox();
        hBox0 = new HBox();
        publishDateTimeLabel = new Label();
        publishDateTimeDataLabel = new Label();
        vBox4 = new VBox();
        signerNameLabel = new Label();
        signerNameDataLabel = new Label();
        vBox5 = new VBox();
        hBox1 = new HBox();
        docNumberFullLabel = new Label();
        docNumberFullDataLabel = new Label();
        vBox6 = new VBox();
        vBox7 = new VBox();
        docBookNameLabel = new Label();
        docBookNameDataLabel = new Label();
        vBox8 = new VBox();
        hBox2 = new HBox();
        docTypeNameLabel = new Label();
        docTypeNameDataLabel = new Label();
        vBox9 = new VBox();
        hBox3 = new HBox();
        processDueCommandTimeLabel = new Label();
        processDueCommandTimeDataLabel = new Label();
        vBox10 = new VBox();
        vBox11 = new VBox();
        processTypeNameLabel = new Label();
        processTypeNameDataLabel = new Label();
        processContentVBox = new VBox();
        vBox12 = new VBox();
        processContentLabel = new Label();
        processContentDataLabel = new Label();
        vBox13 = new VBox();
        hBox4 = new HBox();
        approvedDatePresidentTimeLabel = new Label();
        approvedDatePresidentTimeDataLabel = new Label();
        vBox14 = new VBox();
        vBox15 = new VBox();
        commandContentLabel = new Label();
        commandContentDataLabel = new Label();
        processorNameVBox = new VBox();
        vBox16 = new VBox();
        processorNameLabel = new Label();
        processorNameDataLabel = new Label();
        vBox17 = new VBox();
        hBox5 = new HBox();
        processOrgDueTimeLabel = new Label();
        processOrgDueTimeDataLabel = new Label();
        vBox18 = new VBox();
        vBox19 = new VBox();
        hBox6 = new HBox();
        commandTypeDataCheckBox = new CheckBox();
        commandTypeLabel = new Label();
        vBox110 = new VBox();
        hBox7 = new HBox();
        overNetworkDataCheckBox = new CheckBox();
        overNetworkLabel = new Label();
        vBox111 = new VBox();
        hBox8 = new HBox();
        docLegalDataCheckBox = new CheckBox();
        docLegalLabel = new Label();
        vBox112 = new VBox();
        hBox9 = new HBox();
        creatorNameLabel = new Label();
        creatorNameDataLabel = new Label();
        vBox113 = new VBox();
        hBox10 = new HBox();
        receiveDateTimeLabel = new Label();
        receiveDateTimeDataLabel = new Label();
        senderVBox = new VBox();
        hBox11 = new HBox();
        senderLabel = new Label();
        senderDataLabel = new Label();
        sendDateTimeVBox = new VBox();
        hBox12 = new HBox();
        sendDateTimeLabel = new Label();
        sendDateTimeDataLabel = new Label();
        vBox114 = new VBox();
        vBox115 = new VBox();
        contactLevelLabel = new Label();
        contactLevelDataLabel = new Label();
        vBox116 = new VBox();
        gridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        hBox13 = new HBox();
        docBookYearLabel = new Label();
        docBookYearDataLabel = new Label();
        hBox14 = new HBox();
        pageCountLabel = new Label();
        pageCountDataLabel = new Label();
        vBox117 = new VBox();
        vBox118 = new VBox();
        noteContentLabel = new Label();
        noteContentDataLabel = new Label();

        // Style class on the root itself. The constructor sets no colours or fonts, so the look of
        // every section comes from style sheets that match these class names.
        getStyleClass().add("grp-receivedTaskDetailVBox");
        
        vBox.getStyleClass().add("grp-docformdetail");

        // In an HBox, CENTER_LEFT packs the children to the left and centres them vertically, so
        // when the value label wraps onto several lines its caption stays level with the middle of
        // the value.
        hBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        numberOfSymbolLabel.getStyleClass().add("text-labelType");
        numberOfSymbolDataLabel.getStyleClass().add("text-labelNumber");
        // Value labels wrap, so long text breaks onto new lines within the width they are given
        // instead of being cut off with an ellipsis.
        numberOfSymbolDataLabel.setWrapText(true);

        briefContentDataLabel.getStyleClass().add("text-labelContent");
        briefContentDataLabel.setWrapText(true);

        attachFileVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        attachFileVBox.getStyleClass().add("wrp-attachFileListView");
        // VBox.setMargin stores the margin on the node, and the VBox that lays it out (here the
        // root) reads it. Insets take top, right, bottom, left, so this adds 15 pixels above the
        // attachment section only.
        VBox.setMargin(attachFileVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        anchorPane.getStyleClass().add("wrp-contentGAP");

        // Top and right anchors of 0 pin vBox0 to the pane's top-right corner; with no left or
        // bottom anchor it keeps its preferred size.
        AnchorPane.setRightAnchor(vBox0, 0.0);
        AnchorPane.setTopAnchor(vBox0, 0.0);

        // With preserveRatio on, fitWidth 60 and fitHeight 20 form a bounding box and the image is
        // scaled by the smaller of the two ratios: a 120 by 30 image scales by min(60/120, 20/30)
        // = 0.5 to 60 by 15, and a 100 by 100 image scales by min(0.6, 0.2) = 0.2 to 20 by 20.
        urgencyImageView.setFitHeight(20.0);
        urgencyImageView.setFitWidth(60.0);
        // With pick on bounds, a mouse hit anywhere in the view's rectangle counts, including
        // transparent pixels of the image.
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);

        confidentialImageView.setFitHeight(20.0);
        confidentialImageView.setFitWidth(60.0);
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);

        // Anchoring all four sides at 0 stretches vBox1 to the full size of the anchor pane.
        // Because vBox1 is added to the pane after vBox0, it is painted above vBox0 where the two
        // overlap.
        AnchorPane.setBottomAnchor(vBox1, 0.0);
        AnchorPane.setLeftAnchor(vBox1, 0.0);
        AnchorPane.setRightAnchor(vBox1, 0.0);
        AnchorPane.setTopAnchor(vBox1, 0.0);
        // When vBox1 is taller than its rows need, CENTER_LEFT centres the block of rows
        // vertically and keeps them aligned to the left.
        vBox1.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        vBox2.getStyleClass().add("grp-breakLine");

        // This caption wraps as well as its value. Among the captions, only those of the contact
        // name, signer and doc book name rows are set to wrap.
        contactNameLabel.getStyleClass().add("textLabel");
        contactNameLabel.setWrapText(true);

        contactNameDataLabel.getStyleClass().add("textValue");
        contactNameDataLabel.setWrapText(true);

        vBox3.getStyleClass().add("grp-breakLine");

        hBox0.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        publishDateTimeLabel.getStyleClass().add("textLabel");

        publishDateTimeDataLabel.getStyleClass().add("textValue");
        publishDateTimeDataLabel.setWrapText(true);

        vBox4.getStyleClass().add("grp-breakLine");

        signerNameLabel.getStyleClass().add("textLabel");
        signerNameLabel.setWrapText(true);

        signerNameDataLabel.getStyleClass().add("textValue");
        signerNameDataLabel.setWrapText(true);

        vBox5.getStyleClass().add("grp-breakLine");

        hBox1.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docNumberFullLabel.getStyleClass().add("textLabel");

        docNumberFullDataLabel.getStyleClass().add("textValue");
        docNumberFullDataLabel.setWrapText(true);

        vBox6.getStyleClass().add("grp-breakLine");

        docBookNameLabel.getStyleClass().add("textLabel");
        docBookNameLabel.setWrapText(true);

        docBookNameDataLabel.getStyleClass().add("textValue");
        docBookNameDataLabel.setWrapText(true);

        vBox8.getStyleClass().add("grp-breakLine");

        hBox2.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docTypeNameLabel.getStyleClass().add("textLabel");

        docTypeNameDataLabel.getStyleClass().add("textValue");
        docTypeNameDataLabel.setWrapText(true);

        vBox9.getStyleClass().add("grp-breakLine");

        hBox3.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processDueCommandTimeLabel.getStyleClass().add("textLabel");

        processDueCommandTimeDataLabel.getStyleClass().add("textValue");
        processDueCommandTimeDataLabel.setWrapText(true);

        // A preferred width of 10 means this box adds only 10 pixels to vBox1's preferred width,
        // however long its text is. VBox stretches its children to its own width by default, so
        // the box is still laid out across the full width of vBox1. processContentVBox and vBox15
        // get the same setting.
        vBox10.setPrefWidth(10.0);
        vBox10.getStyleClass().add("grp-breakLine");

        vBox11.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processTypeNameLabel.getStyleClass().add("textLabel");

        processTypeNameDataLabel.getStyleClass().add("textValue");
        processTypeNameDataLabel.setWrapText(true);

        processContentVBox.setPrefWidth(10.0);
        processContentVBox.getStyleClass().add("grp-breakLine");

        vBox12.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processContentLabel.getStyleClass().add("textLabel");

        processContentDataLabel.getStyleClass().add("textValue");
        processContentDataLabel.setWrapText(true);

        vBox13.getStyleClass().add("grp-breakLine");

        hBox4.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        approvedDatePresidentTimeLabel.getStyleClass().add("textLabel");

        approvedDatePresidentTimeDataLabel.getStyleClass().add("textValue");
        approvedDatePresidentTimeDataLabel.setWrapText(true);

        vBox14.getStyleClass().add("grp-breakLine");

        vBox15.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        vBox15.setPrefWidth(10.0);

        commandContentLabel.getStyleClass().add("textLabel");

        commandContentDataLabel.getStyleClass().add("textValue");
        commandContentDataLabel.setWrapText(true);

        processorNameVBox.getStyleClass().add("grp-breakLine");

        vBox16.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processorNameLabel.getStyleClass().add("textLabel");

        processorNameDataLabel.getStyleClass().add("textValue");
        processorNameDataLabel.setWrapText(true);

        vBox17.getStyleClass().add("grp-breakLine");

        hBox5.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processOrgDueTimeLabel.getStyleClass().add("textLabel");

        processOrgDueTimeDataLabel.getStyleClass().add("textValue");
        processOrgDueTimeDataLabel.setWrapText(true);

        // Adds 15 pixels of space above the anchor-pane section; the root VBox applies it.
        VBox.setMargin(anchorPane, new Insets(15.0, 0.0, 0.0, 0.0));

        vBox18.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        // The fourth section shares the "wrp-contentGAP" style class with the anchor pane.
        vBox18.getStyleClass().add("wrp-contentGAP");

        vBox19.getStyleClass().add("grp-breakLine");

        hBox6.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        // Because the check box is disabled, the user cannot toggle it; its checked state changes
        // only through code, for example via getCommandTypeDataCheckBox. The other two check boxes
        // get the same settings.
        commandTypeDataCheckBox.setDisable(true);
        // With mnemonic parsing off, an underscore in any text later given to the check box is
        // shown as written instead of marking a keyboard shortcut.
        commandTypeDataCheckBox.setMnemonicParsing(false);
        // The check box starts checked until code sets it otherwise.
        commandTypeDataCheckBox.setSelected(true);
        commandTypeDataCheckBox.getStyleClass().add("value-checkBox");

        commandTypeLabel.getStyleClass().add("textValue");

        vBox110.getStyleClass().add("grp-breakLine");

        hBox7.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        overNetworkDataCheckBox.setDisable(true);
        overNetworkDataCheckBox.setMnemonicParsing(false);
        overNetworkDataCheckBox.setSelected(true);
        overNetworkDataCheckBox.getStyleClass().add("value-checkBox");

        overNetworkLabel.getStyleClass().add("textValue");
        overNetworkLabel.setWrapText(true);

        vBox111.getStyleClass().add("grp-breakLine");

        hBox8.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docLegalDataCheckBox.setDisable(true);
        docLegalDataCheckBox.setMnemonicParsing(false);
        docLegalDataCheckBox.setSelected(true);
        docLegalDataCheckBox.getStyleClass().add("value-checkBox");

        docLegalLabel.getStyleClass().add("textValue");
        docLegalLabel.setWrapText(true);

        vBox112.getStyleClass().add("grp-breakLine");

        hBox9.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        creatorNameLabel.getStyleClass().add("textLabel");

        creatorNameDataLabel.getStyleClass().add("textValue");
        creatorNameDataLabel.setWrapText(true);

        vBox113.getStyleClass().add("grp-breakLine");

        hBox10.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        receiveDateTimeLabel.getStyleClass().add("textLabel");

        receiveDateTimeDataLabel.getStyleClass().add("textValue");
        receiveDateTimeDataLabel.setWrapText(true);

        senderVBox.getStyleClass().add("grp-breakLine");

        hBox11.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        senderLabel.getStyleClass().add("textLabel");

        senderDataLabel.getStyleClass().add("textValue");
        senderDataLabel.setWrapText(true);

        sendDateTimeVBox.getStyleClass().add("grp-breakLine");
        
        hBox12.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        sendDateTimeLabel.getStyleClass().add("textLabel");

        sendDateTimeDataLabel.getStyleClass().add("textValue");
        sendDateTimeDataLabel.setWrapText(true);

        vBox114.getStyleClass().add("grp-breakLine");

        vBox115.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        // Both contact-level labels also get CENTER_LEFT, which positions the text inside each
        // label's own area when the label has more room than its text needs.
        contactLevelLabel.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        contactLevelLabel.getStyleClass().add("textLabel");

        contactLevelDataLabel.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        contactLevelDataLabel.getStyleClass().add("textValue");
        contactLevelDataLabel.setWrapText(true);

        vBox116.getStyleClass().add("grp-breakLine");

        // A percent width overrides the grow priority: each column takes 50 percent of the grid's
        // width, so in a 300-pixel grid both columns are 150 pixels wide whatever their content.
        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints.setPercentWidth(50.0);

        columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints0.setPercentWidth(50.0);

        // Constraint for the grid's only row; SOMETIMES lets that row take spare height when the
        // grid is given more than it needs.
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        hBox13.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docBookYearLabel.getStyleClass().add("textLabel");

        docBookYearDataLabel.getStyleClass().add("textValue");
        docBookYearDataLabel.setWrapText(true);

        // hBox14 goes to column 1. hBox13 has no column or row index set, so GridPane places it at
        // column 0, row 0, and hBox14 also lands in row 0, which puts year and page count side by
        // side.
        GridPane.setColumnIndex(hBox14, 1);
        hBox14.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        hBox14.setLayoutX(10.0);
        hBox14.setLayoutY(10.0);

        pageCountLabel.getStyleClass().add("textLabel");

        pageCountDataLabel.getStyleClass().add("textValue");
        pageCountDataLabel.setWrapText(true);

        vBox117.getStyleClass().add("grp-breakLine");

        vBox118.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        noteContentLabel.getStyleClass().add("textLabel");

        noteContentDataLabel.getStyleClass().add("textValue");
        noteContentDataLabel.setWrapText(true);

        // Adds 15 pixels of space above the fourth section, between it and the anchor pane.
        VBox.setMargin(vBox18, new Insets(15.0, 0.0, 0.0, 0.0));

        // Assembly pass. A VBox or HBox lays out its children in list order, so the order of these
        // add calls is the order on screen; moving a call moves its row.
        hBox.getChildren().add(numberOfSymbolLabel);
        hBox.getChildren().add(numberOfSymbolDataLabel);
        vBox.getChildren().add(hBox);
        vBox.getChildren().add(briefContentDataLabel);
        // The root receives vBox, attachFileVBox, anchorPane and vBox18 in that order, which gives
        // the four sections their top-to-bottom order.
        getChildren().add(vBox);
        attachFileVBox.getChildren().add(attachFileListView);
        getChildren().add(attachFileVBox);
        // The urgency image sits above the confidential image in the anchor pane's top-right
        // corner.
        vBox0.getChildren().add(urgencyImageView);
        vBox0.getChildren().add(confidentialImageView);
        // vBox0 goes into the anchor pane first; vBox1 is added only after all its rows are in
        // place.
        anchorPane.getChildren().add(vBox0);
        vBox2.getChildren().add(contactNameLabel);
        vBox2.getChildren().add(contactNameDataLabel);
        // Rows appear in vBox1 in the order their wrappers are appended here, from the contact
        // name through processOrgDueTime.
        vBox1.getChildren().add(vBox2);
        hBox0.getChildren().add(publishDateTimeLabel);
        hBox0.getChildren().add(publishDateTimeDataLabel);
        vBox3.getChildren().add(hBox0);
        vBox1.getChildren().add(vBox3);
        vBox4.getChildren().add(signerNameLabel);
        vBox4.getChildren().add(signerNameDataLabel);
        vBox1.getChildren().add(vBox4);
        hBox1.getChildren().add(docNumberFullLabel);
        hBox1.getChildren().add(docNumberFullDataLabel);
        vBox5.getChildren().add(hBox1);
        vBox1.getChildren().add(vBox5);
        vBox7.getChildren().add(docBookNameLabel);
        vBox7.getChildren().add(docBookNameDataLabel);

        vBox6.getChildren().add(vBox7);

        vBox1.getChildren().add(vBox6);
        hBox2.getChildren().add(docTypeNameLabel);
        hBox2.getChildren().add(docTypeNameDataLabel);
        vBox8.getChildren().add(hBox2);
        vBox1.getChildren().add(vBox8);
        hBox3.getChildren().add(processDueCommandTimeLabel);
        hBox3.getChildren().add(processDueCommandTimeDataLabel);
        vBox9.getChildren().add(hBox3);
        vBox1.getChildren().add(vBox9);
        vBox11.getChildren().add(processTypeNameLabel);
        vBox11.getChildren().add(processTypeNameDataLabel);

        vBox10.getChildren().add(vBox11);

        vBox1.getChildren().add(vBox10);
        vBox12.getChildren().add(processContentLabel);
        vBox12.getChildren().add(processContentDataLabel);

        processContentVBox.getChildren().add(vBox12);

        vBox1.getChildren().add(processContentVBox);
        hBox4.getChildren().add(approvedDatePresidentTimeLabel);
        hBox4.getChildren().add(approvedDatePresidentTimeDataLabel);
        vBox13.getChildren().add(hBox4);
        vBox1.getChildren().add(vBox13);
        vBox15.getChildren().add(commandContentLabel);
        vBox15.getChildren().add(commandContentDataLabel);

        vBox14.getChildren().add(vBox15);

        vBox1.getChildren().add(vBox14);
        vBox16.getChildren().add(processorNameLabel);
        vBox16.getChildren().add(processorNameDataLabel);

        processorNameVBox.getChildren().add(vBox16);

        vBox1.getChildren().add(processorNameVBox);
        hBox5.getChildren().add(processOrgDueTimeLabel);
        hBox5.getChildren().add(processOrgDueTimeDataLabel);
        vBox17.getChildren().add(hBox5);
        vBox1.getChildren().add(vBox17);
        // With its rows in place, vBox1 joins the anchor pane, and the finished pane becomes the
        // third root section.
        anchorPane.getChildren().add(vBox1);
        getChildren().add(anchorPane);
        // In each check-box row the check box sits to the left of its label.
        hBox6.getChildren().add(commandTypeDataCheckBox);
        hBox6.getChildren().add(commandTypeLabel);
        vBox19.getChildren().add(hBox6);
        vBox18.getChildren().add(vBox19);
        hBox7.getChildren().add(overNetworkDataCheckBox);
        hBox7.getChildren().add(overNetworkLabel);
        vBox110.getChildren().add(hBox7);
        vBox18.getChildren().add(vBox110);
        hBox8.getChildren().add(docLegalDataCheckBox);
        hBox8.getChildren().add(docLegalLabel);
        vBox111.getChildren().add(hBox8);
        vBox18.getChildren().add(vBox111);
        hBox9.getChildren().add(creatorNameLabel);
        hBox9.getChildren().add(creatorNameDataLabel);
        vBox112.getChildren().add(hBox9);
        vBox18.getChildren().add(vBox112);
        hBox10.getChildren().add(receiveDateTimeLabel);
        hBox10.getChildren().add(receiveDateTimeDataLabel);
        vBox113.getChildren().add(hBox10);
        vBox18.getChildren().add(vBox113);
        hBox11.getChildren().add(senderLabel);
        hBox11.getChildren().add(senderDataLabel);
        senderVBox.getChildren().add(hBox11);
        vBox18.getChildren().add(senderVBox);
        hBox12.getChildren().add(sendDateTimeLabel);
        hBox12.getChildren().add(sendDateTimeDataLabel);
        sendDateTimeVBox.getChildren().add(hBox12);
        vBox18.getChildren().add(sendDateTimeVBox);
        vBox115.getChildren().add(contactLevelLabel);
        vBox115.getChildren().add(contactLevelDataLabel);

        vBox114.getChildren().add(vBox115);

        vBox18.getChildren().add(vBox114);
        // The first column constraint added applies to column 0 and the second to column 1, so
        // this order fixes which constraint sizes which column.
        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(columnConstraints0);
        gridPane.getRowConstraints().add(rowConstraints);
        hBox13.getChildren().add(docBookYearLabel);
        hBox13.getChildren().add(docBookYearDataLabel);
        gridPane.getChildren().add(hBox13);
        hBox14.getChildren().add(pageCountLabel);
        hBox14.getChildren().add(pageCountDataLabel);
        gridPane.getChildren().add(hBox14);
        // The grid is wrapped in vBox116, so it gets the same break-line styling as the other
        // rows.
        vBox116.getChildren().add(gridPane);
        vBox18.getChildren().add(vBox116);
        vBox118.getChildren().add(noteContentLabel);
        vBox118.getChildren().add(noteContentDataLabel);

        vBox117.getChildren().add(vBox118);

        vBox18.getChildren().add(vBox117);
        // vBox18 is added last, after all its rows, which completes the view.
        getChildren().add(vBox18);

    }

    /**
     * Every getter returns the field itself, so changes made through it, such as setting text on a
     * data label, appear in the displayed view.
     */
    public VBox getvBox() {
        return vBox;
    }

    public HBox gethBox() {
        return hBox;
    }

    public Label getNumberOfSymbolLabel() {
        return numberOfSymbolLabel;
    }

    /**
     * Value label for the header number; it stays empty until code sets its text.
     */
    public Label getNumberOfSymbolDataLabel() {
        return numberOfSymbolDataLabel;
    }

    public Label getBriefContentDataLabel() {
        return briefContentDataLabel;
    }

    public VBox getAttachFileVBox() {
        return attachFileVBox;
    }

    /**
     * The constructor sets no items and no cell factory on the attachment list; callers supply
     * them through this reference.
     */
    public CharmListView getAttachFileListView() {
        return attachFileListView;
    }

    public AnchorPane getAnchorPane() {
        return anchorPane;
    }

    public VBox getvBox0() {
        return vBox0;
    }

    /**
     * No image is loaded into the urgency or confidential view here. An image set through these
     * getters appears in the anchor pane's top-right corner, scaled to fit the 60 by 20 box.
     */
    public ImageView getUrgencyImageView() {
        return urgencyImageView;
    }

    public ImageView getConfidentialImageView() {
        return confidentialImageView;
    }

    /**
     * Returns the stack of rows in the anchor pane. Its children are the row wrappers in display
     * order, so any index-based access depends on the order of the add calls in the constructor.
     */
    public VBox getvBox1() {
        return vBox1;
    }

    public VBox getvBox2() {
        return vBox2;
    }

    public Label getContactNameLabel() {
        return contactNameLabel;
    }

    public Label getContactNameDataLabel() {
        return contactNameDataLabel;
    }

    public VBox getvBox3() {
        return vBox3;
    }

    public HBox gethBox0() {
        return hBox0;
    }

    public Label getPublishDateTimeLabel() {
        return publishDateTimeLabel;
    }

    public Label getPublishDateTimeDataLabel() {
        return publishDateTimeDataLabel;
    }

    public VBox getvBox4() {
        return vBox4;
    }

    public Label getSignerNameLabel() {
        return signerNameLabel;
    }

    public Label getSignerNameDataLabel() {
        return signerNameDataLabel;
    }

    public VBox getvBox5() {
        return vBox5;
    }

    public HBox gethBox1() {
        return hBox1;
    }

    public Label getDocNumberFullLabel() {
        return docNumberFullLabel;
    }

    public Label getDocNumberFullDataLabel() {
        return docNumberFullDataLabel;
    }

    public VBox getvBox6() {
        return vBox6;
    }

    public VBox getvBox7() {
        return vBox7;
    }

    public Label getDocBookNameLabel() {
        return docBookNameLabel;
    }

    public Label getDocBookNameDataLabel() {
        return docBookNameDataLabel;
    }

    public VBox getvBox8() {
        return vBox8;
    }

    public HBox gethBox2() {
        return hBox2;
    }

    public Label getDocTypeNameLabel() {
        return docTypeNameLabel;
    }

    public Label getDocTypeNameDataLabel() {
        return docTypeNameDataLabel;
    }

    public VBox getvBox9() {
        return vBox9;
    }

    public HBox gethBox3() {
        return hBox3;
    }

    public Label getProcessDueCommandTimeLabel() {
        return processDueCommandTimeLabel;
    }

    public Label getProcessDueCommandTimeDataLabel() {
        return processDueCommandTimeDataLabel;
    }

    public VBox getvBox10() {
        return vBox10;
    }

    public VBox getvBox11() {
        return vBox11;
    }

    public Label getProcessTypeNameLabel() {
        return processTypeNameLabel;
    }

    public Label getProcessTypeNameDataLabel() {
        return processTypeNameDataLabel;
    }

    /**
     * Returns the outer wrapper of the process-content row; it holds both the caption and the
     * value, so a change applied to it affects the whole row.
     */
    public VBox getProcessContentVBox() {
        return processContentVBox;
    }

    public VBox getvBox12() {
        return vBox12;
    }

    public Label getProcessContentLabel() {
        return processContentLabel;
    }

    public Label getProcessContentDataLabel() {
        return processContentDataLabel;
    }

    public VBox getvBox13() {
        return vBox13;
    }

    public HBox gethBox4() {
        return hBox4;
    }

    public Label getApprovedDatePresidentTimeLabel() {
        return approvedDatePresidentTimeLabel;
    }

    public Label getApprovedDatePresidentTimeDataLabel() {
        return approvedDatePresidentTimeDataLabel;
    }

    public VBox getvBox14() {
        return vBox14;
    }

    public VBox getvBox15() {
        return vBox15;
    }

    public Label getCommandContentLabel() {
        return commandContentLabel;
    }

    public Label getCommandContentDataLabel() {
        return commandContentDataLabel;
    }

    /**
     * Returns the outer wrapper of the processor-name row, which contains both its caption and its
     * value.
     */
    public VBox getProcessorNameVBox() {
        return processorNameVBox;
    }

    public VBox getvBox16() {
        return vBox16;
    }

    public Label getProcessorNameLabel() {
        return processorNameLabel;
    }

    public Label getProcessorNameDataLabel() {
        return processorNameDataLabel;
    }

    public VBox getvBox17() {
        return vBox17;
    }

    public HBox gethBox5() {
        return hBox5;
    }

    public Label getProcessOrgDueTimeLabel() {
        return processOrgDueTimeLabel;
    }

    public Label getProcessOrgDueTimeDataLabel() {
        return processOrgDueTimeDataLabel;
    }

    /**
     * Returns the fourth root section, whose children are its rows in display order, from the
     * command-type check-box row down to the note.
     */
    public VBox getvBox18() {
        return vBox18;
    }

    public VBox getvBox19() {
        return vBox19;
    }

    public HBox gethBox6() {
        return hBox6;
    }

    /**
     * The returned check box is disabled, so its checked state changes only through code.
     */
    public CheckBox getCommandTypeDataCheckBox() {
        return commandTypeDataCheckBox;
    }

    public Label getCommandTypeLabel() {
        return commandTypeLabel;
    }

    public VBox getvBox110() {
        return vBox110;
    }

    public HBox gethBox7() {
        return hBox7;
    }

    public CheckBox getOverNetworkDataCheckBox() {
        return overNetworkDataCheckBox;
    }

    public Label getOverNetworkLabel() {
        return overNetworkLabel;
    }

    public VBox getvBox111() {
        return vBox111;
    }

    public HBox gethBox8() {
        return hBox8;
    }

    public CheckBox getDocLegalDataCheckBox() {
        return docLegalDataCheckBox;
    }

    public Label getDocLegalLabel() {
        return docLegalLabel;
    }

    public VBox getvBox112() {
        return vBox112;
    }

    public HBox gethBox9() {
        return hBox9;
    }

    public Label getCreatorNameLabel() {
        return creatorNameLabel;
    }

    public Label getCreatorNameDataLabel() {
        return creatorNameDataLabel;
    }

    public VBox getvBox113() {
        return vBox113;
    }

    public HBox gethBox10() {
        return hBox10;
    }

    public Label getReceiveDateTimeLabel() {
        return receiveDateTimeLabel;
    }

    public Label getReceiveDateTimeDataLabel() {
        return receiveDateTimeDataLabel;
    }

    /**
     * Returns the outer wrapper of the sender row, which holds the sender caption and value
     * together.
     */
    public VBox getSenderVBox() {
        return senderVBox;
    }

    public HBox gethBox11() {
        return hBox11;
    }

    public Label getSenderLabel() {
        return senderLabel;
    }

    public Label getSenderDataLabel() {
        return senderDataLabel;
    }

    /**
     * Returns the outer wrapper of the send-time row, which holds its caption and value together.
     */
    public VBox getSendDateTimeVBox() {
        return sendDateTimeVBox;
    }

    public HBox gethBox12() {
        return hBox12;
    }

    public Label getSendDateTimeLabel() {
        return sendDateTimeLabel;
    }

    public Label getSendDateTimeDataLabel() {
        return sendDateTimeDataLabel;
    }

    public VBox getvBox114() {
        return vBox114;
    }

    public VBox getvBox115() {
        return vBox115;
    }

    public Label getContactLevelLabel() {
        return contactLevelLabel;
    }

    public Label getContactLevelDataLabel() {
        return contactLevelDataLabel;
    }

    public VBox getvBox116() {
        return vBox116;
    }

    /**
     * Returns the two-column grid. A child added without a column or row index lands at column 0,
     * row 0, the same cell as hBox13.
     */
    public GridPane getGridPane() {
        return gridPane;
    }

    /**
     * These constraint objects are already in the grid's list, so changing their properties
     * through these getters changes how the live grid sizes its columns.
     */
    public ColumnConstraints getColumnConstraints() {
        return columnConstraints;
    }

    public ColumnConstraints getColumnConstraints0() {
        return columnConstraints0;
    }

    /**
     * The grid's only row constraint, already attached to the grid, so changing it affects the
     * live layout.
     */
    public RowConstraints getRowConstraints() {
        return rowConstraints;
    }

    public HBox gethBox13() {
        return hBox13;
    }

    public Label getDocBookYearLabel() {
        return docBookYearLabel;
    }

    public Label getDocBookYearDataLabel() {
        return docBookYearDataLabel;
    }

    /**
     * Returns the grid cell in column 1, which holds the page-count caption and value.
     */
    public HBox gethBox14() {
        return hBox14;
    }

    public Label getPageCountLabel() {
        return pageCountLabel;
    }

    public Label getPageCountDataLabel() {
        return pageCountDataLabel;
    }

    public VBox getvBox117() {
        return vBox117;
    }

    public VBox getvBox118() {
        return vBox118;
    }

    public Label getNoteContentLabel() {
        return noteContentLabel;
    }

    /**
     * Value label for the note, the last row of the view; it wraps long text.
     */
    public Label getNoteContentDataLabel() {
        return noteContentDataLabel;
    }



}
