/*
 * Builds in code a fixed detail layout of labels, a checkbox, two images and an attachment list,
 * with style classes and spacing but no text, images or list items. The constructor first
 * configures each node, then nests them: a header with a code row and a summary, the attachment
 * list, an anchored block with badge images behind a column of info rows, and a column of detail
 * rows. Most info and detail rows are a title label and a value label in an HBox wrapped in a
 * VBox. Callers reach every node through the getters and fill the content themselves.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Fields are final and created once per instance, so each getter always returns the same node that
 * sits in this layout.
 */
public class DocAssignDetailBase extends VBox {

    protected final VBox headerVBox = new VBox();
    protected final HBox headerHBox = new HBox();
    protected final Label codeWorkFlowFullTiltleLabel = new Label();
    protected final Label codeWorkFlowFullLabel = new Label();
    protected final Label briefContentLabel = new Label();
    protected final VBox attachFileVBox = new VBox();
    protected final CharmListView attachFileListView = new CharmListView();
    protected final AnchorPane anchorPane = new AnchorPane();
    protected final VBox urgencyVBox = new VBox();
    protected final ImageView urgencyImageView = new ImageView();
    protected final ImageView confidentialImageView = new ImageView();
    protected final VBox infoVBox = new VBox();
    protected final VBox tiltleNameVBox = new VBox();
    protected final HBox tiltleNameHBox = new HBox();
    protected final Label tiltleNameTiltleLabel = new Label();
    protected final Label tiltleNameLabel = new Label();
    protected final VBox creatorNameVBox = new VBox();
    protected final HBox creatorNameHBox = new HBox();
    protected final Label creatorNameTiltleLabel = new Label();
    protected final Label creatorNameLabel = new Label();
    protected final VBox workTypeVBox = new VBox();
    protected final HBox workTypeHBox = new HBox();
    protected final Label workTypeTiltleLabel = new Label();
    protected final Label workTypeLabel = new Label();
    protected final VBox createDateVBox = new VBox();
    protected final HBox createDateHBox = new HBox();
    protected final Label createDateTiltleLabel = new Label();
    protected final Label createDateLabel = new Label();
    protected final VBox processorNameVBox = new VBox();
    protected final HBox priorityProcessHBox = new HBox();
    protected final Label priorityProcessLabel = new Label();
    protected final CheckBox priorityProcessCheckBox = new CheckBox();
    protected final VBox detailVBox = new VBox();
    protected final VBox senderVBox = new VBox();
    protected final HBox senderHBox = new HBox();
    protected final Label senderTiltleLabel = new Label();
    protected final Label senderLabel = new Label();
    protected final VBox sendDateTimeVBox = new VBox();
    protected final HBox sendDateTimeHBox = new HBox();
    protected final Label sendDateTimeTiltleLabel = new Label();
    protected final Label sendDateTimeLabel = new Label();
    protected final VBox processContentVBox = new VBox();
    protected final VBox processContentBox = new VBox();
    protected final Label processContentTiltleLabel = new Label();
    protected final Label processContentLabel = new Label();
    protected final VBox processorVBox = new VBox();
    protected final HBox processorHBox = new HBox();
    protected final Label processorNameTiltleLabel = new Label();
    protected final Label processorNameLabel = new Label();
    protected final VBox dueDateVBox = new VBox();
    protected final HBox dueDateHBox = new HBox();
    protected final Label dueDateTiltleLabel = new Label();
    protected final Label dueDateLabel = new Label();
    protected final VBox fieldNameVBox = new VBox();
    protected final HBox fieldNameHBox = new HBox();
    protected final Label fieldNameTiltleLabel = new Label();
    protected final Label fieldNameLabel = new Label();
    protected final VBox finishDateVBox = new VBox();
    protected final HBox finishDateHBox = new HBox();
    protected final Label finishDateTiltleLabel = new Label();
    protected final Label finishDateLabel = new Label();

    /**
     * Styling and alignment are set first and the tree is assembled afterwards; since nothing is
     * shown until this VBox joins a scene, the split does not change the result.
     */
    public DocAssignDetailBase() {

        this.getStyleClass().add("grp-receivedTaskDetailVBox");

        headerVBox.getStyleClass().add("grp-docassigndetail");

        headerHBox.setAlignment(Pos.CENTER_LEFT);

        codeWorkFlowFullTiltleLabel.getStyleClass().add("text-labelType");

        codeWorkFlowFullLabel.getStyleClass().add("text-labelNumber");
        codeWorkFlowFullLabel.setWrapText(true);

        briefContentLabel.getStyleClass().add("text-labelContent");
        briefContentLabel.setWrapText(true);

        attachFileVBox.setAlignment(Pos.CENTER_LEFT);
        attachFileVBox.getStyleClass().add("wrp-attachFileListView");
        // Margin is a static constraint stored on the node and read by whichever VBox becomes its
        // parent, so it can be set before attachFileVBox is added to this one; it adds 15 pixels
        // of space above the attachment list.
        VBox.setMargin(attachFileVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        anchorPane.getStyleClass().add("wrp-contentGAP");

        // Pins the badge column to the top-right corner of anchorPane with zero offset, so it does
        // not stretch with the pane.
        AnchorPane.setRightAnchor(urgencyVBox, 0.0);
        AnchorPane.setTopAnchor(urgencyVBox, 0.0);

        // With preserveRatio on, the image is scaled to fit inside a 60 by 20 box keeping its
        // shape; an image of 120 by 20 becomes 60 by 10, since the smaller factor, 0.5, wins.
        urgencyImageView.setFitHeight(20.0);
        urgencyImageView.setFitWidth(60.0);
        urgencyImageView.setId("urgencyImg");
        // Clicks anywhere within the image bounds hit the view, including transparent pixels.
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);

        // Uses the same 60 by 20 box as the urgency image so both badges line up in one column.
        confidentialImageView.setFitHeight(20.0);
        confidentialImageView.setFitWidth(60.0);
        confidentialImageView.setId("confidentialImg");
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);

        // Anchoring all four sides at zero stretches infoVBox over the whole pane, including the
        // area under the top-right badge column.
        AnchorPane.setBottomAnchor(infoVBox, 0.0);
        AnchorPane.setLeftAnchor(infoVBox, 0.0);
        AnchorPane.setRightAnchor(infoVBox, 0.0);
        AnchorPane.setTopAnchor(infoVBox, 0.0);
        infoVBox.setAlignment(Pos.CENTER_LEFT);

        tiltleNameVBox.getStyleClass().add("grp-breakLine");

        tiltleNameHBox.setAlignment(Pos.CENTER_LEFT);

        // Title labels share the textLabel style class and value labels textValue, so one
        // stylesheet rule covers every row; wrapping lets long text break onto new lines inside
        // the row.
        tiltleNameTiltleLabel.getStyleClass().add("textLabel");
        tiltleNameTiltleLabel.setWrapText(true);

        tiltleNameLabel.getStyleClass().add("textValue");
        tiltleNameLabel.setWrapText(true);

        creatorNameVBox.getStyleClass().add("grp-breakLine");

        creatorNameHBox.setAlignment(Pos.CENTER_LEFT);

        creatorNameTiltleLabel.getStyleClass().add("textLabel");
        creatorNameTiltleLabel.setWrapText(true);

        creatorNameLabel.getStyleClass().add("textValue");
        creatorNameLabel.setWrapText(true);

        workTypeVBox.getStyleClass().add("grp-breakLine");

        workTypeHBox.setAlignment(Pos.CENTER_LEFT);

        workTypeTiltleLabel.getStyleClass().add("textLabel");
        workTypeTiltleLabel.setWrapText(true);

        workTypeLabel.getStyleClass().add("textValue");
        workTypeLabel.setWrapText(true);

        createDateVBox.getStyleClass().add("grp-breakLine");

        createDateHBox.setAlignment(Pos.CENTER_LEFT);

        createDateTiltleLabel.getStyleClass().add("textLabel");
        createDateTiltleLabel.setWrapText(true);

        createDateLabel.getStyleClass().add("textValue");
        createDateLabel.setWrapText(true);

        processorNameVBox.getStyleClass().add("grp-breakLine");

        priorityProcessHBox.setAlignment(Pos.CENTER_LEFT);

        // Unlike the other row labels, this one gets no style class, so it keeps the default label
        // style.
        priorityProcessLabel.setWrapText(true);

        // With mnemonic parsing off, an underscore in the checkbox text is shown as is rather than
        // taken as a keyboard shortcut marker.
        priorityProcessCheckBox.setMnemonicParsing(false);
        priorityProcessCheckBox.getStyleClass().add("value-checkBox");
        // Belongs to anchorPane, not the checkbox; it gives the anchored block 15 pixels of space
        // above it once it is added to this VBox.
        VBox.setMargin(anchorPane, new Insets(15.0, 0.0, 0.0, 0.0));

        detailVBox.setAlignment(Pos.CENTER_LEFT);
        detailVBox.getStyleClass().add("wrp-contentGAP");

        senderVBox.getStyleClass().add("grp-breakLine");

        senderHBox.setAlignment(Pos.CENTER_LEFT);

        senderTiltleLabel.getStyleClass().add("textLabel");
        senderTiltleLabel.setWrapText(true);

        senderLabel.getStyleClass().add("textValue");
        senderLabel.setWrapText(true);

        sendDateTimeVBox.getStyleClass().add("grp-breakLine");

        sendDateTimeHBox.setAlignment(Pos.CENTER_LEFT);

        sendDateTimeTiltleLabel.getStyleClass().add("textLabel");
        sendDateTimeTiltleLabel.setWrapText(true);

        sendDateTimeLabel.getStyleClass().add("textValue");
        sendDateTimeLabel.setWrapText(true);

        // processContentBox is a VBox, not an HBox like the other rows, so its title sits above
        // its value instead of beside it.
        processContentVBox.getStyleClass().add("grp-breakLine");

        processContentBox.setAlignment(Pos.CENTER_LEFT);

        processContentTiltleLabel.getStyleClass().add("textLabel");
        processContentTiltleLabel.setWrapText(true);

        processContentLabel.getStyleClass().add("textValue");
        processContentLabel.setWrapText(true);

        processorVBox.getStyleClass().add("grp-breakLine");

        processorHBox.setAlignment(Pos.CENTER_LEFT);

        processorNameTiltleLabel.getStyleClass().add("textLabel");
        processorNameTiltleLabel.setWrapText(true);

        processorNameLabel.getStyleClass().add("textValue");
        processorNameLabel.setWrapText(true);

        dueDateVBox.getStyleClass().add("grp-breakLine");

        dueDateHBox.setAlignment(Pos.CENTER_LEFT);

        dueDateTiltleLabel.getStyleClass().add("textLabel");
        dueDateTiltleLabel.setWrapText(true);

        dueDateLabel.getStyleClass().add("textValue");
        dueDateLabel.setWrapText(true);

        fieldNameVBox.getStyleClass().add("grp-breakLine");

        fieldNameHBox.setAlignment(Pos.CENTER_LEFT);

        fieldNameTiltleLabel.getStyleClass().add("textLabel");
        fieldNameTiltleLabel.setWrapText(true);

        fieldNameLabel.getStyleClass().add("textValue");
        fieldNameLabel.setWrapText(true);

        finishDateVBox.getStyleClass().add("grp-breakLine");

        finishDateHBox.setAlignment(Pos.CENTER_LEFT);

        finishDateTiltleLabel.getStyleClass().add("textLabel");
        finishDateTiltleLabel.setWrapText(true);

        finishDateLabel.getStyleClass().add("textValue");
        finishDateLabel.setWrapText(true);
        // Same 15 pixel top margin as the attachment list and the anchored block, set ahead of
        // detailVBox being added at the end of the constructor.
        VBox.setMargin(detailVBox, new Insets(15.0, 0.0, 0.0, 0.0));

        // Children appear in the order they are added: this VBox stacks header, attachment list,
        // anchored block and detail column from top to bottom.
        headerHBox.getChildren().add(codeWorkFlowFullTiltleLabel);
        headerHBox.getChildren().add(codeWorkFlowFullLabel);
        headerVBox.getChildren().add(headerHBox);
        headerVBox.getChildren().add(briefContentLabel);
        this.getChildren().add(headerVBox);

        attachFileVBox.getChildren().add(attachFileListView);
        this.getChildren().add(attachFileVBox);

        // The urgency image sits above the confidential image in the badge column.
        urgencyVBox.getChildren().add(urgencyImageView);
        urgencyVBox.getChildren().add(confidentialImageView);
        // urgencyVBox is added before infoVBox, so infoVBox is drawn over the badge column where
        // they overlap.
        anchorPane.getChildren().add(urgencyVBox);

        tiltleNameHBox.getChildren().add(tiltleNameTiltleLabel);
        tiltleNameHBox.getChildren().add(tiltleNameLabel);
        tiltleNameVBox.getChildren().add(tiltleNameHBox);
        infoVBox.getChildren().add(tiltleNameVBox);

        creatorNameHBox.getChildren().add(creatorNameTiltleLabel);
        creatorNameHBox.getChildren().add(creatorNameLabel);
        creatorNameVBox.getChildren().add(creatorNameHBox);
        infoVBox.getChildren().add(creatorNameVBox);

        workTypeHBox.getChildren().add(workTypeTiltleLabel);
        workTypeHBox.getChildren().add(workTypeLabel);
        workTypeVBox.getChildren().add(workTypeHBox);
        infoVBox.getChildren().add(workTypeVBox);

        createDateHBox.getChildren().add(createDateTiltleLabel);
        createDateHBox.getChildren().add(createDateLabel);
        createDateVBox.getChildren().add(createDateHBox);
        infoVBox.getChildren().add(createDateVBox);

        // processorNameVBox holds the priority label and checkbox row, not a processor name; the
        // processor name row lives in detailVBox.
        priorityProcessHBox.getChildren().add(priorityProcessLabel);
        priorityProcessHBox.getChildren().add(priorityProcessCheckBox);
        processorNameVBox.getChildren().add(priorityProcessHBox);
        // The info column ends up with five rows: title name, creator, work type, create date and
        // the priority row.
        infoVBox.getChildren().add(processorNameVBox);
        anchorPane.getChildren().add(infoVBox);
        this.getChildren().add(anchorPane);

        // The detail column gets seven rows in this order: sender, send date time, process
        // content, processor, due date, field name and finish date.
        senderHBox.getChildren().add(senderTiltleLabel);
        senderHBox.getChildren().add(senderLabel);
        senderVBox.getChildren().add(senderHBox);
        detailVBox.getChildren().add(senderVBox);

        sendDateTimeHBox.getChildren().add(sendDateTimeTiltleLabel);
        sendDateTimeHBox.getChildren().add(sendDateTimeLabel);
        sendDateTimeVBox.getChildren().add(sendDateTimeHBox);
        detailVBox.getChildren().add(sendDateTimeVBox);

        processContentBox.getChildren().add(processContentTiltleLabel);
        processContentBox.getChildren().add(processContentLabel);
        processContentVBox.getChildren().add(processContentBox);
        detailVBox.getChildren().add(processContentVBox);

        processorHBox.getChildren().add(processorNameTiltleLabel);
        processorHBox.getChildren().add(processorNameLabel);
        processorVBox.getChildren().add(processorHBox);
        detailVBox.getChildren().add(processorVBox);

        dueDateHBox.getChildren().add(dueDateTiltleLabel);
        dueDateHBox.getChildren().add(dueDateLabel);
        dueDateVBox.getChildren().add(dueDateHBox);
        detailVBox.getChildren().add(dueDateVBox);

        fieldNameHBox.getChildren().add(fieldNameTiltleLabel);
        fieldNameHBox.getChildren().add(fieldNameLabel);
        fieldNameVBox.getChildren().add(fieldNameHBox);
        detailVBox.getChildren().add(fieldNameVBox);

        finishDateHBox.getChildren().add(finishDateTiltleLabel);
        finishDateHBox.getChildren().add(finishDateLabel);
        finishDateVBox.getChildren().add(finishDateHBox);
        detailVBox.getChildren().add(finishDateVBox);
        this.getChildren().add(detailVBox);

    }

    /**
     * Getters named vBox or hBox return fields with other names: plain vBox and hBox give
     * headerVBox and headerHBox, and the numbered ones follow the field order, skipping containers
     * that have their own named getter.
     */
    public VBox getvBox() {
        return headerVBox;
    }

    public HBox gethBox() {
        return headerHBox;
    }

    public Label getCodeWorkFlowFullTiltleLabel() {
        return codeWorkFlowFullTiltleLabel;
    }

    public Label getCodeWorkFlowFullLabel() {
        return codeWorkFlowFullLabel;
    }

    public Label getBriefContentLabel() {
        return briefContentLabel;
    }

    public VBox getAttachFileVBox() {
        return attachFileVBox;
    }

    public CharmListView getAttachFileListView() {
        return attachFileListView;
    }

    /**
     * Returns the pane holding both the badge column and the info column.
     */
    public AnchorPane getAnchorPane() {
        return anchorPane;
    }

    /**
     * Returns urgencyVBox, the top-right column with the urgency and confidential images.
     */
    public VBox getvBox0() {
        return urgencyVBox;
    }

    public ImageView getUrgencyImageView() {
        return urgencyImageView;
    }

    public ImageView getConfidentialImageView() {
        return confidentialImageView;
    }

    /**
     * Returns infoVBox, the stretched column of info rows inside anchorPane.
     */
    public VBox getvBox1() {
        return infoVBox;
    }

    /**
     * Numbers 2 to 5 return the wrappers of the title name, creator, work type and create date
     * rows, in that order.
     */
    public VBox getvBox2() {
        return tiltleNameVBox;
    }

    public HBox gethBox0() {
        return tiltleNameHBox;
    }

    public Label getTiltleNameTiltleLabel() {
        return tiltleNameTiltleLabel;
    }

    public Label getTiltleNameLabel() {
        return tiltleNameLabel;
    }

    public VBox getvBox3() {
        return creatorNameVBox;
    }

    public HBox gethBox1() {
        return creatorNameHBox;
    }

    public Label getCreatorNameTiltleLabel() {
        return creatorNameTiltleLabel;
    }

    public Label getCreatorNameLabel() {
        return creatorNameLabel;
    }

    public VBox getvBox4() {
        return workTypeVBox;
    }

    public HBox gethBox2() {
        return workTypeHBox;
    }

    public Label getWorkTypeTiltleLabel() {
        return workTypeTiltleLabel;
    }

    public Label getWorkTypeLabel() {
        return workTypeLabel;
    }

    public VBox getvBox5() {
        return createDateVBox;
    }

    public HBox gethBox3() {
        return createDateHBox;
    }

    public Label getCreateDateTiltleLabel() {
        return createDateTiltleLabel;
    }

    public Label getCreateDateLabel() {
        return createDateLabel;
    }

    public VBox getProcessorNameVBox() {
        return processorNameVBox;
    }

    /**
     * Returns priorityProcessHBox, the row holding the priority label and checkbox.
     */
    public HBox gethBox4() {
        return priorityProcessHBox;
    }

    public Label getPriorityProcessLabel() {
        return priorityProcessLabel;
    }

    /**
     * Returns the checkbox itself, so callers can read or bind its selected state.
     */
    public CheckBox getPriorityProcessCheckBox() {
        return priorityProcessCheckBox;
    }

    /**
     * Returns detailVBox, the lower column holding the seven detail rows.
     */
    public VBox getvBox6() {
        return detailVBox;
    }

    public VBox getSenderVBox() {
        return senderVBox;
    }

    public HBox gethBox5() {
        return senderHBox;
    }

    public Label getSenderTiltleLabel() {
        return senderTiltleLabel;
    }

    public Label getSenderLabel() {
        return senderLabel;
    }

    public VBox getSendDateTimeVBox() {
        return sendDateTimeVBox;
    }

    public HBox gethBox6() {
        return sendDateTimeHBox;
    }

    public Label getSendDateTimeTiltleLabel() {
        return sendDateTimeTiltleLabel;
    }

    public Label getSendDateTimeLabel() {
        return sendDateTimeLabel;
    }

    public VBox getvBox7() {
        return processContentVBox;
    }

    /**
     * Returns processContentBox, the inner VBox with the process content title above its value;
     * getvBox7 gives its wrapper.
     */
    public VBox getvBox8() {
        return processContentBox;
    }

    public Label getProcessContentTiltleLabel() {
        return processContentTiltleLabel;
    }

    public Label getProcessContentLabel() {
        return processContentLabel;
    }

    /**
     * Returns processorVBox, the wrapper of the processor name row in the detail column.
     */
    public VBox getvBox9() {
        return processorVBox;
    }

    public HBox gethBox7() {
        return processorHBox;
    }

    public Label getProcessorNameTiltleLabel() {
        return processorNameTiltleLabel;
    }

    public Label getProcessorNameLabel() {
        return processorNameLabel;
    }

    /**
     * Returns dueDateVBox, the due date row wrapper; hBox8 is its inner row.
     */
    public VBox getvBox10() {
        return dueDateVBox;
    }

    public HBox gethBox8() {
        return dueDateHBox;
    }

    public Label getDueDateTiltleLabel() {
        return dueDateTiltleLabel;
    }

    public Label getDueDateLabel() {
        return dueDateLabel;
    }

    /**
     * Returns fieldNameVBox; hBox9 is its inner row.
     */
    public VBox getvBox11() {
        return fieldNameVBox;
    }

    public HBox gethBox9() {
        return fieldNameHBox;
    }

    public Label getFieldNameTiltleLabel() {
        return fieldNameTiltleLabel;
    }

    public Label getFieldNameLabel() {
        return fieldNameLabel;
    }

    /**
     * Returns finishDateVBox, the last row wrapper in the detail column and of this layout; hBox10
     * is its inner row.
     */
    public VBox getvBox12() {
        return finishDateVBox;
    }

    public HBox gethBox10() {
        return finishDateHBox;
    }

    public Label getFinishDateTiltleLabel() {
        return finishDateTiltleLabel;
    }

    /**
     * Returns the finish date value label, the last node placed in the layout.
     */
    public Label getFinishDateLabel() {
        return finishDateLabel;
    }
}
