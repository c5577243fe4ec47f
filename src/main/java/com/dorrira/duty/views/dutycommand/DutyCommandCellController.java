/*
 * Shows one duty command as a list cell built from an FXML layout. The constructor loads the
 * layout and finds its child nodes by id, and updateItem fills them from a DutyCommand, adds one
 * action icon per known workflow transition and hands attachments to AttachFileCellListHelp.
 * Clicking the cell or an icon calls setParam, which writes navigation keys into ServiceCache, and
 * then asks HelpSwitchView to open a named view. The taskId field is the state they share:
 * updateItem sets it and setParam reads it, so clicks always act on the item bound most recently.
 */
package com.dorrira.duty.views.dutycommand;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.duty.model.DutyCommand;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class DutyCommandCellController extends CharmListCell<DutyCommand> {

    /**
     * Set in updateItem and read by setParam on click; because list cells are reused, it holds the
     * id of whichever item this cell shows now.
     */
    private long taskId;
    private VBox dutyCommandCellVBox;
    private Label publishNumberLabel;
    private Label dueTimeLabel;
    private Text orgHandlingLabel;
    private HBox workflowTransitionHBox;
    private Text contentLabel;
    private HBox file1HBox;
    private ImageView file1Image;
    private Label file1Label;
    private HBox file2HBox;
    private ImageView file2Image;
    private Label file2Label;
    private Label fileMoreLabel;
    private VBox leftVbox;
    private TextFlow dueTimeHBox;
    private TextFlow orgHandlingHBox;
    private TextFlow contentVBox;

    public DutyCommandCellController() {
        // The layout is loaded once per cell, and every lookup below searches its subtree by
        // fx:id; if getView fell back to an empty VBox, these lookups find nothing and the fields
        // stay null.
        dutyCommandCellVBox = getView();
        publishNumberLabel = (Label) dutyCommandCellVBox.lookup("#publishNumberLabel");
        dueTimeLabel = (Label) dutyCommandCellVBox.lookup("#dueTimeLabel");
        orgHandlingLabel = (Text) dutyCommandCellVBox.lookup("#orgHandlingLabel");
        workflowTransitionHBox = (HBox) dutyCommandCellVBox.lookup("#workflowTransitionHBox");
        contentLabel = (Text) dutyCommandCellVBox.lookup("#contentLabel");
        file1HBox = (HBox) dutyCommandCellVBox.lookup("#file1HBox");
        file1Image = (ImageView) dutyCommandCellVBox.lookup("#file1Image");
        file1Label = (Label) dutyCommandCellVBox.lookup("#file1Label");
        file2HBox = (HBox) dutyCommandCellVBox.lookup("#file2HBox");
        file2Image = (ImageView) dutyCommandCellVBox.lookup("#file2Image");
        file2Label = (Label) dutyCommandCellVBox.lookup("#file2Label");
        fileMoreLabel = (Label) dutyCommandCellVBox.lookup("#fileMoreLabel");
        leftVbox = (VBox) dutyCommandCellVBox.lookup("#leftVbox");
        dueTimeHBox = (TextFlow) dutyCommandCellVBox.lookup("#dueTimeHBox");
        orgHandlingHBox = (TextFlow) dutyCommandCellVBox.lookup("#orgHandlingHBox");
        contentVBox = (TextFlow) dutyCommandCellVBox.lookup("#contentVBox");

        // Consuming the event keeps the click from reaching parent nodes; navigation is requested
        // first and the keyboard is hidden afterwards.
        dutyCommandCellVBox.setOnMouseClicked(event -> {
            event.consume();
            goToDutyDetail();
            ComponentUtils.hiddenKeyboard(dutyCommandCellVBox);
        });
        // Clearing the text makes the cell show only its graphic.
        setText(null);
    }

    /**
     * goTo duty detail
     */
    public void goToDutyDetail() {
        // setParam must run before the view switch so the cache already holds task_id and the
        // back-view keys when the next view is prepared.
        setParam();
        HelpSwitchView.prepareEventGoToNext("dutydetail");
    }

    /**
     * store navigation params for the selected duty command
     */
    public void setParam() {
        ServiceCache.setKeyValue("DutyBackViewId", "dutycommand");
        ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutycommand");
        // The cache stores strings, so the id is converted; a taskId of 42 is stored as "42".
        ServiceCache.setKeyValue("task_id", String.valueOf(taskId));
        ServiceCache.setKeyValue("SELECT_DEFAULT_TAB_DETAIL", "true");
    }

    /**
     * create VBox from fxml
     *
     * @return the loaded cell view, or an empty VBox if loading fails
     */
    public VBox getView() {
        VBox view;
        try {
            // getResource resolves the name relative to this class's package, so the FXML must sit
            // beside this class; on IOException the trace is printed and an empty VBox is returned
            // so the constructor does not fail.
            view = (VBox) FXMLLoader.load(DutyCommandCellController.class.getResource("dutycommandcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new VBox();
        }
        return view;
    }

    @Override
    public void updateItem(DutyCommand item, boolean empty) {
        // The superclass call records the item and empty state before the cell's own content is
        // set.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // Saving the id here is what lets the click handler and the icon handlers pass the
            // right task to setParam.
            taskId = item.getTaskId();
            publishNumberLabel.setText(item.getPublishNumber());
            dueTimeLabel.setText(DateUtils.parse(item.getDueTime(), "dd/MM/yyyy"));
            orgHandlingLabel.setText(item.getOrgHandling());
            // show a shortened content text
            ComponentUtils.setBriefText(contentLabel, item.getContent(), 95);

            // Cells are reused, so the previous item's icons are removed first; without this,
            // icons would pile up across rebinds.
            workflowTransitionHBox.getChildren().clear();
            List<WorkflowTransition> workflowTransitions = item.getWorkflowTransition();
            // Icons are added in list order, one for each transition of type 10, 11 or 12; any
            // other type adds nothing.
            if (!workflowTransitions.isEmpty()) {
                for (int i = 0; i < workflowTransitions.size(); i++) {
                    switch (workflowTransitions.get(i).getType()) {
                        // comment
                        case 12:
                            Image commentImage = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-cmand-chat.png");
                            ImageView commentImageImageView = new ImageView(commentImage);
                            // All three icons are fixed at 35 by 35.
                            commentImageImageView.setFitHeight(35);
                            commentImageImageView.setFitWidth(35);
                            // The comment and reminder icons both reuse setParam and set
                            // EDIT_ACTION to "false" before switching views.
                            commentImageImageView.setOnMouseReleased(event -> {
                                setParam();
                                ServiceCache.setKeyValue("EDIT_ACTION", "false");
                                HelpSwitchView.prepareEventGoToNext("contenttasks");
                            });
                            workflowTransitionHBox.getChildren().add(commentImageImageView);
                            break;
                        // reminders
                        case 10:
                            Image remindsImage = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-cmand-notify.png");
                            ImageView remindsImageView = new ImageView(remindsImage);
                            remindsImageView.setFitHeight(35);
                            remindsImageView.setFitWidth(35);
                            remindsImageView.setOnMouseReleased(event -> {
                                setParam();
                                ServiceCache.setKeyValue("EDIT_ACTION", "false");
                                HelpSwitchView.prepareEventGoToNext("messagetasks");
                            });
                            workflowTransitionHBox.getChildren().add(remindsImageView);
                            break;
                        // confirmation completed
                        case 11:
                            Image confirmationCompletedImage = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-cmand-promt.png");
                            ImageView confirmationCompletedImageView = new ImageView(confirmationCompletedImage);
                            confirmationCompletedImageView.setFitHeight(35);
                            confirmationCompletedImageView.setFitWidth(35);
                            confirmationCompletedImageView.setOnMouseReleased(event -> {
                                setParam();
                                // The lambda captures this binding's item; because the icon box is
                                // rebuilt on every bind, the captured publish time matches the
                                // current item.
                                ServiceCache.setKeyValue("DutyPublishTime", String.valueOf(item.getPublishTime()));
                                HelpSwitchView.prepareEventGoToNext("confirmationcompleted");
                            });
                            workflowTransitionHBox.getChildren().add(confirmationCompletedImageView);
                            break;
                        default:
                            break;
                    }
                }
            }
            List<AttachFile> attachFiles = item.getAttachFiles();
            // The helper fills the two file slots and the "more" label from the attachment list.
            AttachFileCellListHelp.viewFiles(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
            // The graphic is set only after every field has been filled for this item.
            setGraphic(dutyCommandCellVBox);
        } else {
            // Empty or null rows clear both text and graphic so a reused cell shows nothing stale.
            setText(null);
            setGraphic(null);
        }
    }
}
