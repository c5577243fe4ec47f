/*
 * Builds a document-detail screen as a fixed JavaFX node tree, entirely in code. The constructor
 * works in three passes: it creates every control, then sets style classes, alignment, wrapping
 * and margins, then nests the nodes into their final hierarchy. The root stacks four sections from
 * top to bottom: a header with the number and summary, an attachment list, and two groups of
 * caption/value rows. No text, list items or handlers are set here, so a caller or subclass must
 * fill the data labels and the list through the protected fields or the getters, which always
 * return the same instances the constructor built.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * The view is itself the root VBox, so placing an instance in a scene shows the whole tree. Fields
 * are protected final so subclasses can reach the controls directly, but they cannot swap them for
 * others.
 */
public class DocInternalDetailBase extends VBox {

    /**
     * Header container holding the number row and the brief content label beneath it.
     */
    protected final VBox vBox;
    protected final HBox docInternalDetailHBox;
    protected final Label docNumberFullInternalLabel;
    protected final Label docNumberFullDataLabel;
    protected final Label briefContentDataLabel;
    protected final VBox attachFileVBox;
    /**
     * Raw-typed list with no items, cell factory or selection handling set here; whoever fills the
     * view supplies them.
     */
    protected final CharmListView attachFileListView;
    /**
     * First field group, running from the book name down to the process content.
     */
    protected final VBox vBox0;
    protected final VBox docBookNameVBox;
    protected final Label docBookNameLabel;
    protected final Label docBookNameDataLabel;
    protected final VBox vBox1;
    protected final HBox hBox;
    protected final Label docTypeNameLabel;
    protected final Label docTypeNameDataLabel;
    protected final VBox vBox2;
    protected final HBox creatorNameHBox;
    protected final Label creatorNameLabel;
    protected final Label creatorNameDataLabel;
    protected final VBox vBox3;
    protected final HBox hBox0;
    protected final Label createDateTimeLabel;
    protected final Label createDateTimeDataLabel;
    protected final VBox vBox4;
    protected final HBox hBox1;
    protected final Label publishSignerNameLabel;
    protected final Label publishSignerNameDataLabel;
    protected final VBox vBox5;
    protected final HBox hBox2;
    protected final Label signDateTimeLabel;
    protected final Label signDateTimeDataLabel;
    protected final VBox processorNameVBox;
    protected final HBox processorNameHBox;
    protected final Label processorNameLabel;
    protected final Label processorNameDataLabel;
    protected final VBox processContentVBox;
    protected final Label processContentLabel;
    protected final Label processContentDataLabel;
    /**
     * Second field group, running from the sender down to the note content.
     */
    protected final VBox vBox6;
    protected final VBox vBox7;
    protected final HBox senderHBox;
    protected final Label senderLabel;
    protected final Label senderDataLabel;
    protected final VBox sendDateTimeVBox;
    protected final HBox hBox3;
    protected final Label sendDateTimeLabel;
    protected final Label sendDateTimeDataLabel;
    protected final VBox vBox8;
    protected final HBox hBox4;
    protected final Label editorNameLabel;
    protected final Label editorNameDataLabel;
    /**
     * Outer wrapper carrying the break-line style, while the inner noteContentVBox carries the
     * alignment; the other rows split their style and alignment across two boxes in the same way.
     */
    protected final VBox noteContentWrapVBox;
    protected final VBox noteContentVBox;
    protected final Label noteContentLabel;
    protected final Label noteContentDataLabel;

    /**
     * Every final field must be assigned exactly once before the constructor ends, and the
     * configuration and assembly steps below dereference them. So all creation comes first, and
     * reordering a use ahead of its assignment would not compile.
     */
    public DocInternalDetailBase() {

        vBox = new VBox();
        docInternalDetailHBox = new HBox();
        docNumberFullInternalLabel = new Label();
        docNumberFullDataLabel = new Label();
        briefContentDataLabel = new Label();
        attachFileVBox = new VBox();
        attachFileListView = new CharmListView();
        vBox0 = new VBox();
        docBookNameVBox = new VBox();
        docBookNameLabel = new Label();
        docBookNameDataLabel = new Label();
        vBox1 = new VBox();
        hBox = new HBox();
        docTypeNameLabel = new Label();
        docTypeNameDataLabel = new Label();
        vBox2 = new VBox();
        creatorNameHBox = new HBox();
        creatorNameLabel = new Label();
        creatorNameDataLabel = new Label();
        vBox3 = new VBox();
        hBox0 = new HBox();
        createDateTimeLabel = new Label();
        createDateTimeDataLabel = new Label();
        vBox4 = new VBox();
        hBox1 = new HBox();
        publishSignerNameLabel = new Label();
        publishSignerNameDataLabel = new Label();
        vBox5 = new VBox();
        hBox2 = new HBox();
        signDateTimeLabel = new Label();
        signDateTimeDataLabel = new Label();
        processorNameVBox = new VBox();
        processorNameHBox = new HBox();
        processorNameLabel = new Label();
        processorNameDataLabel = new Label();
        processContentVBox = new VBox();
        processContentLabel = new Label();
        processContentDataLabel = new Label();
        vBox6 = new VBox();
        vBox7 = new VBox();
        senderHBox = new HBox();
        senderLabel = new Label();
        senderDataLabel = new Label();
        sendDateTimeVBox = new VBox();
        hBox3 = new HBox();
        sendDateTimeLabel = new Label();
        sendDateTimeDataLabel = new Label();
        vBox8 = new VBox();
        hBox4 = new HBox();
        editorNameLabel = new Label();
        editorNameDataLabel = new Label();
        noteContentWrapVBox = new VBox();
        noteContentVBox = new VBox();
        noteContentLabel = new Label();
        noteContentDataLabel = new Label();

        // Style class names are the only link to any stylesheet rules for this view. Renaming one
        // here silently drops its styling rather than failing.
        getStyleClass().add("grp-receivedTaskDetailVBox");

        vBox.getStyleClass().add("grp-docinternaldetail");

        docInternalDetailHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docNumberFullInternalLabel.getStyleClass().add("text-labelType");

        docNumberFullDataLabel.getStyleClass().add("text-labelNumber");
        // With wrapping on, a long number breaks onto extra lines instead of being cut off with an
        // ellipsis at the label's width.
        docNumberFullDataLabel.setWrapText(true);

        briefContentDataLabel.getStyleClass().add("text-labelContent");
        briefContentDataLabel.setWrapText(true);

        attachFileVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        attachFileVBox.getStyleClass().add("wrp-attachFileListView");
        // The margin is a layout constraint stored on the node and read by whichever VBox is its
        // parent. It therefore applies once this box is added to the root below: 15 pixels above,
        // 0 on the right, bottom and left (Insets order is top, right, bottom, left).
        VBox.setMargin(attachFileVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        vBox0.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        vBox0.getStyleClass().add("wrp-contentGAP");

        // Unlike most rows, the book name has no HBox: caption and value stack vertically inside
        // this VBox, so a long book name gets the full width.
        docBookNameVBox.getStyleClass().add("grp-breakLine");

        docBookNameLabel.getStyleClass().add("textLabel");
        docBookNameLabel.setWrapText(true);

        docBookNameDataLabel.getStyleClass().add("textValue");
        docBookNameDataLabel.setWrapText(true);

        vBox1.getStyleClass().add("grp-breakLine");

        hBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        docTypeNameLabel.getStyleClass().add("textLabel");

        docTypeNameDataLabel.getStyleClass().add("textValue");
        docTypeNameDataLabel.setWrapText(true);

        vBox2.getStyleClass().add("grp-breakLine");

        creatorNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        creatorNameLabel.getStyleClass().add("textLabel");

        // An HBox positions its managed children itself during layout, so these coordinates do not
        // decide where the label ends up once the row is laid out. Note also that this data label
        // is one of the few without wrapping.
        creatorNameDataLabel.setLayoutX(10.0);
        creatorNameDataLabel.setLayoutY(10.0);
        creatorNameDataLabel.getStyleClass().add("textValue");

        vBox3.getStyleClass().add("grp-breakLine");

        hBox0.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        createDateTimeLabel.getStyleClass().add("textLabel");

        createDateTimeDataLabel.getStyleClass().add("textValue");
        createDateTimeDataLabel.setWrapText(true);

        vBox4.getStyleClass().add("grp-breakLine");

        hBox1.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        // An HBox may shrink children down to their minimum width when space runs short. Setting
        // 60 keeps this caption readable when the signer value beside it is long and wraps.
        publishSignerNameLabel.setMinWidth(60.0);
        publishSignerNameLabel.getStyleClass().add("textLabel");

        publishSignerNameDataLabel.getStyleClass().add("textValue");
        publishSignerNameDataLabel.setWrapText(true);

        vBox5.getStyleClass().add("grp-breakLine");

        hBox2.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        signDateTimeLabel.getStyleClass().add("textLabel");

        signDateTimeDataLabel.getStyleClass().add("textValue");
        signDateTimeDataLabel.setWrapText(true);

        processorNameVBox.getStyleClass().add("grp-breakLine");

        processorNameHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        processorNameLabel.getStyleClass().add("textLabel");

        processorNameDataLabel.getStyleClass().add("textValue");
        processorNameDataLabel.setWrapText(true);

        processContentVBox.getStyleClass().add("grp-breakLine");

        processContentLabel.getStyleClass().add("textLabel");

        processContentDataLabel.getStyleClass().add("textValue");
        processContentDataLabel.setWrapText(true);
        // Gives the first field group a 15-pixel top gap from the attachment section above it. It
        // takes effect only because vBox0 is later added directly to the root VBox.
        VBox.setMargin(vBox0, new Insets(15.0, 0.0, 0.0, 0.0));

        vBox6.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        vBox6.getStyleClass().add("wrp-contentGAP");

        vBox7.getStyleClass().add("grp-breakLine");

        senderHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        senderLabel.getStyleClass().add("textLabel");

        senderDataLabel.getStyleClass().add("textValue");
        senderDataLabel.setWrapText(true);

        sendDateTimeVBox.getStyleClass().add("grp-breakLine");

        hBox3.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        sendDateTimeLabel.getStyleClass().add("textLabel");

        sendDateTimeDataLabel.getStyleClass().add("textValue");
        sendDateTimeDataLabel.setWrapText(true);

        vBox8.getStyleClass().add("grp-breakLine");

        hBox4.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        editorNameLabel.getStyleClass().add("textLabel");

        editorNameDataLabel.getStyleClass().add("textValue");
        editorNameDataLabel.setWrapText(true);

        noteContentWrapVBox.getStyleClass().add("grp-breakLine");

        // Alignment goes on the inner box because it holds the caption and value; the wrapper only
        // adds the break-line style.
        noteContentVBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        noteContentLabel.getStyleClass().add("textLabel");

        noteContentDataLabel.getStyleClass().add("textValue");
        noteContentDataLabel.setWrapText(true);
        // Same 15-pixel top gap, here separating the second field group from the first.
        VBox.setMargin(vBox6, new Insets(15.0, 0.0, 0.0, 0.0));

        // Insertion order sets the on-screen order: left to right inside an HBox, top to bottom
        // inside a VBox. In an HBox row the caption is added before its value, so it sits on the
        // left. A JavaFX node can have only one parent, so adding any of these nodes to another
        // container would remove it from this tree.
        docInternalDetailHBox.getChildren().add(docNumberFullInternalLabel);
        docInternalDetailHBox.getChildren().add(docNumberFullDataLabel);
        vBox.getChildren().add(docInternalDetailHBox);
        vBox.getChildren().add(briefContentDataLabel);
        // Added first, so the header sits at the top of the root.
        getChildren().add(vBox);
        attachFileVBox.getChildren().add(attachFileListView);
        // The list is wrapped in its own VBox so the margin and wrapper style apply around it
        // without touching the list control itself.
        getChildren().add(attachFileVBox);
        docBookNameVBox.getChildren().add(docBookNameLabel);
        docBookNameVBox.getChildren().add(docBookNameDataLabel);
        // Rows of the first group go in this order: book name, document type, creator, create
        // time, publish signer, sign time, processor, process content. Reordering these add calls
        // reorders the screen.
        vBox0.getChildren().add(docBookNameVBox);
        hBox.getChildren().add(docTypeNameLabel);
        hBox.getChildren().add(docTypeNameDataLabel);
        vBox1.getChildren().add(hBox);
        vBox0.getChildren().add(vBox1);
        creatorNameHBox.getChildren().add(creatorNameLabel);
        creatorNameHBox.getChildren().add(creatorNameDataLabel);
        vBox2.getChildren().add(creatorNameHBox);
        vBox0.getChildren().add(vBox2);
        hBox0.getChildren().add(createDateTimeLabel);
        hBox0.getChildren().add(createDateTimeDataLabel);
        vBox3.getChildren().add(hBox0);
        vBox0.getChildren().add(vBox3);
        hBox1.getChildren().add(publishSignerNameLabel);
        hBox1.getChildren().add(publishSignerNameDataLabel);
        vBox4.getChildren().add(hBox1);
        vBox0.getChildren().add(vBox4);
        hBox2.getChildren().add(signDateTimeLabel);
        hBox2.getChildren().add(signDateTimeDataLabel);
        vBox5.getChildren().add(hBox2);
        vBox0.getChildren().add(vBox5);
        processorNameHBox.getChildren().add(processorNameLabel);
        processorNameHBox.getChildren().add(processorNameDataLabel);
        processorNameVBox.getChildren().add(processorNameHBox);
        vBox0.getChildren().add(processorNameVBox);
        // Like the book name, the process content row stacks caption above value with no HBox,
        // leaving the wrapped value the full group width.
        processContentVBox.getChildren().add(processContentLabel);
        processContentVBox.getChildren().add(processContentDataLabel);
        vBox0.getChildren().add(processContentVBox);
        // Third child of the root, placed below the attachment section.
        getChildren().add(vBox0);
        // Rows of the second group go in this order: sender, send time, editor, note content.
        senderHBox.getChildren().add(senderLabel);
        senderHBox.getChildren().add(senderDataLabel);
        vBox7.getChildren().add(senderHBox);
        vBox6.getChildren().add(vBox7);
        hBox3.getChildren().add(sendDateTimeLabel);
        hBox3.getChildren().add(sendDateTimeDataLabel);
        sendDateTimeVBox.getChildren().add(hBox3);
        vBox6.getChildren().add(sendDateTimeVBox);
        hBox4.getChildren().add(editorNameLabel);
        hBox4.getChildren().add(editorNameDataLabel);
        vBox8.getChildren().add(hBox4);
        vBox6.getChildren().add(vBox8);
        noteContentVBox.getChildren().add(noteContentLabel);
        noteContentVBox.getChildren().add(noteContentDataLabel);
        noteContentWrapVBox.getChildren().add(noteContentVBox);
        vBox6.getChildren().add(noteContentWrapVBox);
        // Last child of the root, so the second group always renders at the bottom.
        getChildren().add(vBox6);

    }

    /**
     * Returns the live header container rather than a copy. Changes made through any getter, such
     * as text, visibility or managed state, show directly in this view.
     */
    public VBox getvBox() {
        return vBox;
    }

    public HBox getDocInternalDetailHBox() {
        return docInternalDetailHBox;
    }

    public Label getDocNumberFullInternalLabel() {
        return docNumberFullInternalLabel;
    }

    public Label getDocNumberFullDataLabel() {
        return docNumberFullDataLabel;
    }

    public Label getBriefContentDataLabel() {
        return briefContentDataLabel;
    }

    public VBox getAttachFileVBox() {
        return attachFileVBox;
    }

    /**
     * Callers populate attachments through this reference, for example by setting its items; until
     * then the list shows nothing.
     */
    public CharmListView getAttachFileListView() {
        return attachFileListView;
    }

    /**
     * Hiding this box hides the whole first field group at once, because every row of that group
     * is nested inside it.
     */
    public VBox getvBox0() {
        return vBox0;
    }

    /**
     * The book name wrapper; hiding it removes both the caption and the value, since both sit
     * inside it.
     */
    public VBox getDocBookNameVBox() {
        return docBookNameVBox;
    }

    public Label getDocBookNameLabel() {
        return docBookNameLabel;
    }

    public Label getDocBookNameDataLabel() {
        return docBookNameDataLabel;
    }

    public VBox getvBox1() {
        return vBox1;
    }

    public HBox gethBox() {
        return hBox;
    }

    public Label getDocTypeNameLabel() {
        return docTypeNameLabel;
    }

    public Label getDocTypeNameDataLabel() {
        return docTypeNameDataLabel;
    }

    public VBox getvBox2() {
        return vBox2;
    }

    public HBox getCreatorNameHBox() {
        return creatorNameHBox;
    }

    public Label getCreatorNameLabel() {
        return creatorNameLabel;
    }

    public Label getCreatorNameDataLabel() {
        return creatorNameDataLabel;
    }

    public VBox getvBox3() {
        return vBox3;
    }

    public HBox gethBox0() {
        return hBox0;
    }

    public Label getCreateDateTimeLabel() {
        return createDateTimeLabel;
    }

    public Label getCreateDateTimeDataLabel() {
        return createDateTimeDataLabel;
    }

    public VBox getvBox4() {
        return vBox4;
    }

    public HBox gethBox1() {
        return hBox1;
    }

    public Label getPublishSignerNameLabel() {
        return publishSignerNameLabel;
    }

    public Label getPublishSignerNameDataLabel() {
        return publishSignerNameDataLabel;
    }

    public VBox getvBox5() {
        return vBox5;
    }

    public HBox gethBox2() {
        return hBox2;
    }

    public Label getSignDateTimeLabel() {
        return signDateTimeLabel;
    }

    public Label getSignDateTimeDataLabel() {
        return signDateTimeDataLabel;
    }

    /**
     * Outer box of the processor row, holding the HBox that pairs the caption with the value.
     */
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
     * Container of the whole second field group; it is a direct child of the root and carries the
     * 15-pixel top margin.
     */
    public VBox getvBox6() {
        return vBox6;
    }

    public VBox getvBox7() {
        return vBox7;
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

    public HBox gethBox3() {
        return hBox3;
    }

    public Label getSendDateTimeLabel() {
        return sendDateTimeLabel;
    }

    public Label getSendDateTimeDataLabel() {
        return sendDateTimeDataLabel;
    }

    public VBox getvBox8() {
        return vBox8;
    }

    public HBox gethBox4() {
        return hBox4;
    }

    public Label getEditorNameLabel() {
        return editorNameLabel;
    }

    public Label getEditorNameDataLabel() {
        return editorNameDataLabel;
    }

    /**
     * Outermost box of the note row. Toggling this one rather than noteContentVBox removes the
     * break-line styled block as well.
     */
    public VBox getNoteContentWrapVBox() {
        return noteContentWrapVBox;
    }

    public VBox getNoteContentVBox() {
        return noteContentVBox;
    }

    public Label getNoteContentLabel() {
        return noteContentLabel;
    }

    /**
     * Returns the wrapped value label for the note, the last data label in the tree. It starts
     * without text until a caller sets it.
     */
    public Label getNoteContentDataLabel() {
        return noteContentDataLabel;
    }

}
