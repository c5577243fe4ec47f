/*
 * Shows one document or task record as a detail card inside a Gluon CharmListView. Each cell loads
 * its layout once, in the constructor. It finds its controls by id and fills their captions from
 * the resource bundle. After that, updateItem fills the same node tree with either a
 * SearchDocumentDetailResult or a TaskDataDetail, chosen by DocumentManager.DETAIL_TASK_VIEW and
 * the item's runtime type. Both fill paths hand the attachments to
 * DocDetailHelpController.viewFiles and write the object id into ServiceCache. The task path also
 * passes workflow transitions to the TaskDetailController and caches the sender's name and
 * organization.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * A list cell whose graphic is a single VBox built at construction and reused for every item the
 * cell displays, so each fill method must overwrite every field an earlier item may have set.
 */
public class TaskToDetailCell extends CharmListCell<Object> {
    /**
     * Shared by all cells; used only when the layout file fails to load.
     */
    private static final Logger LOGGER = Logger.getLogger(TaskToDetailCell.class.getName());
    @FXML
    private CharmListView<AttachFile, String> attachFileListView;
    @FXML
    private VBox attachFileVBox;
    @FXML
    private Label briefContentDataLabel;
    @FXML
    private CheckBox commandTypeDataCheckBox;
    @FXML
    private ImageView confidentialImageView;
    @FXML
    private Label confidentialNameDataLabel;
    @FXML
    private Label confidentialNameLabel;
    @FXML
    private Text createDateTimeDataLabel;
    @FXML
    private Label createDateTimeLabel;
    @FXML
    private Text docBookNameDataLabel;
    @FXML
    private Label docBookNameLabel;
    @FXML
    private Label docCodeDataLabel;
    @FXML
    private Label docCodeLabel;
    @FXML
    private Text docTypeNameDataLabel;
    @FXML
    private Label docTypeNameLabel;
    @FXML
    private CheckBox documentPartyCheckBox;
    @FXML
    private Text editorNameDataLabel;
    @FXML
    private Label editorNameLabel;
    @FXML
    private CheckBox needReplyDataCheckBox;
    @FXML
    private Text noteContentDataLabel;
    @FXML
    private Label noteContentLabel;
    @FXML
    private Text organizationNameDataLabel;
    @FXML
    private Label organizationNameLabel;
    @FXML
    private Text organizationSignerNameDataLabel;
    @FXML
    private Label organizationSignerNameLabel;
    @FXML
    private Text pageCountDataLabel;
    @FXML
    private Label pageCountLabel;
    @FXML
    private Text paperCountDataLabel;
    @FXML
    private Label paperCountLabel;
    @FXML
    private Text processContentDataLabel;
    @FXML
    private Label processContentLabel;
    @FXML
    private Text processDueCommandTimeDataLabel;
    @FXML
    private Label processDueCommandTimeLabel;
    @FXML
    private Text processorNameDataLabel;
    @FXML
    private Label processorNameLabel;
    @FXML
    private Text publishSignerNameDataLabel;
    @FXML
    private Label publishSignerNameLabel;
    @FXML
    private Text sendDateTimeDataLabel;
    @FXML
    private Label sendDateTimeLabel;
    @FXML
    private Text senderDataLabel;
    @FXML
    private Label senderLabel;
    @FXML
    private VBox sentTaskDetailVBox;
    @FXML
    private ImageView urgencyImageView;
    @FXML
    private Label urgencyNameDataLabel;
    @FXML
    private Label urgencyNameLabel;
    /**
     * Supplies both the static captions in initialI18N and the bundle handed to
     * DocDetailHelpController.viewFiles; it must be set before initParam runs.
     */
    private ResourceBundle taskToDocDetailBundle;
    /**
     * Kept as a plain Object so the cell can be built from either view mode; it is cast to
     * TaskDetailController only when task data needs it.
     */
    private Object objectController;
    /**
     * Set in the constructor only when DETAIL_TASK_VIEW is 1; otherwise it stays null until
     * initTaskData first meets a task that has workflow transitions.
     */
    private TaskDetailController taskDetailController;

    @Deprecated
    public VBox getView() {
        VBox box;
        try {
            box = FXMLLoader.load(TaskToDetailCell.class.getResource("doctodetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file senttaskdetail.fxml");
            box = new VBox();
        }
        return box;
    }

    /**
     * The bundle is assigned before initParam because initParam ends by calling initialI18N, which
     * reads captions from it. The controller is stored afterwards because initParam does not use
     * it.
     */
    public TaskToDetailCell(Object controller, ResourceBundle bundle) {
        this.taskToDocDetailBundle = bundle;
        initParam();
        this.objectController = controller;
        // In task view mode the controller is expected to be a TaskDetailController; any other
        // type would throw ClassCastException here, at construction.
        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            this.taskDetailController = (TaskDetailController) objectController;
        }

    }

    /**
     * Builds the cell's node tree and binds every control field by CSS id lookup, then sets the
     * captions.
     */
    private void initParam() {
        // Node.lookup returns the first node, this one or a descendant, whose id matches.
        // Narrowing to #sentTaskDetailVBox first makes every later lookup search only that
        // subtree.
        sentTaskDetailVBox = getView();
        sentTaskDetailVBox = (VBox) sentTaskDetailVBox.lookup("#sentTaskDetailVBox");

        attachFileVBox = (VBox) sentTaskDetailVBox.lookup("#attachFileVBox");
        // A raw cast, since lookup cannot carry the list's generic types.
        attachFileListView = (CharmListView) sentTaskDetailVBox.lookup("#attachFileListView");
        docCodeLabel = (Label) sentTaskDetailVBox.lookup("#docCodeLabel");
        docCodeDataLabel = (Label) sentTaskDetailVBox.lookup("#docCodeDataLabel");
        briefContentDataLabel = (Label) sentTaskDetailVBox.lookup("#briefContentDataLabel");
        docBookNameLabel = (Label) sentTaskDetailVBox.lookup("#docBookNameLabel");
        docBookNameDataLabel = (Text) sentTaskDetailVBox.lookup("#docBookNameDataLabel");
        editorNameLabel = (Label) sentTaskDetailVBox.lookup("#editorNameLabel");
        editorNameDataLabel = (Text) sentTaskDetailVBox.lookup("#editorNameDataLabel");
        publishSignerNameLabel = (Label) sentTaskDetailVBox.lookup("#publishSignerNameLabel");
        publishSignerNameDataLabel = (Text) sentTaskDetailVBox.lookup("#publishSignerNameDataLabel");
        confidentialNameLabel = (Label) sentTaskDetailVBox.lookup("#confidentialNameLabel");
        confidentialNameDataLabel = (Label) sentTaskDetailVBox.lookup("#confidentialNameDataLabel");
        urgencyNameLabel = (Label) sentTaskDetailVBox.lookup("#urgencyNameLabel");
        urgencyNameDataLabel = (Label) sentTaskDetailVBox.lookup("#urgencyNameDataLabel");
        paperCountLabel = (Label) sentTaskDetailVBox.lookup("#paperCountLabel");
        paperCountDataLabel = (Text) sentTaskDetailVBox.lookup("#paperCountDataLabel");
        pageCountLabel = (Label) sentTaskDetailVBox.lookup("#pageCountLabel");
        pageCountDataLabel = (Text) sentTaskDetailVBox.lookup("#pageCountDataLabel");
        noteContentLabel = (Label) sentTaskDetailVBox.lookup("#noteContentLabel");
        noteContentDataLabel = (Text) sentTaskDetailVBox.lookup("#noteContentDataLabel");
        senderLabel = (Label) sentTaskDetailVBox.lookup("#senderLabel");
        senderDataLabel = (Text) sentTaskDetailVBox.lookup("#senderDataLabel");
        sendDateTimeLabel = (Label) sentTaskDetailVBox.lookup("#sendDateTimeLabel");
        sendDateTimeDataLabel = (Text) sentTaskDetailVBox.lookup("#sendDateTimeDataLabel");
        processContentLabel = (Label) sentTaskDetailVBox.lookup("#processContentLabel");
        processContentDataLabel = (Text) sentTaskDetailVBox.lookup("#processContentDataLabel");
        processorNameLabel = (Label) sentTaskDetailVBox.lookup("#processorNameLabel");
        processorNameDataLabel = (Text) sentTaskDetailVBox.lookup("#processorNameDataLabel");
        documentPartyCheckBox = (CheckBox) sentTaskDetailVBox.lookup("#documentPartyCheckBox");
        // The party checkbox is made visible and laid out only when StatisticBodyUtils holds at
        // least one grouped document type; otherwise it keeps whatever visibility the layout
        // declares.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            documentPartyCheckBox.setVisible(true);
            documentPartyCheckBox.setManaged(true);
        }
        commandTypeDataCheckBox = (CheckBox) sentTaskDetailVBox.lookup("#commandTypeDataCheckBox");
        needReplyDataCheckBox = (CheckBox) sentTaskDetailVBox.lookup("#needReplyDataCheckBox");
        organizationNameLabel = (Label) sentTaskDetailVBox.lookup("#organizationNameLabel");
        organizationNameDataLabel = (Text) sentTaskDetailVBox.lookup("#organizationNameDataLabel");
        createDateTimeLabel = (Label) sentTaskDetailVBox.lookup("#createDateTimeLabel");
        createDateTimeDataLabel = (Text) sentTaskDetailVBox.lookup("#createDateTimeDataLabel");
        organizationSignerNameLabel = (Label) sentTaskDetailVBox.lookup("#organizationSignerNameLabel");
        organizationSignerNameDataLabel = (Text) sentTaskDetailVBox.lookup("#organizationSignerNameDataLabel");
        processDueCommandTimeLabel = (Label) sentTaskDetailVBox.lookup("#processDueCommandTimeLabel");
        processDueCommandTimeDataLabel = (Text) sentTaskDetailVBox.lookup("#processDueCommandTimeDataLabel");
        docTypeNameLabel = (Label) sentTaskDetailVBox.lookup("#docTypeNameLabel");
        docTypeNameDataLabel = (Text) sentTaskDetailVBox.lookup("#docTypeNameDataLabel");
        urgencyImageView = (ImageView) sentTaskDetailVBox.lookup("#urgencyImageView");
        confidentialImageView = (ImageView) sentTaskDetailVBox.lookup("#confidentialImageView");
        // Clears the cell's own text so only the graphic set in updateItem is shown.
        setText(null);

        initialI18N();
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        // The superclass call must come first so the cell's item and empty state are updated
        // before the graphic is chosen.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            if ((DocumentManager.DETAIL_TASK_VIEW != 1) && !(item instanceof TaskDataDetail)) {
                SearchDocumentDetailResult searchResult = (SearchDocumentDetailResult) item;
                initDocData(searchResult);
                setGraphic(sentTaskDetailVBox);
            } else {
                // This cast sits outside the try block, so a non-task item in task mode propagates
                // ClassCastException to the list rather than triggering onBackPressed.
                TaskDataDetail taskData = (TaskDataDetail) item;
                // If anything inside initTaskData throws, the graphic is left unchanged and the
                // static TaskDetailController.onBackPressed is called.
                try {
                    initTaskData(taskData);
                    setGraphic(sentTaskDetailVBox);
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskDetailController.onBackPressed();
                }

            }
        } else {
            // Empty or null slots drop the graphic so a recycled cell does not keep showing the
            // previous record.
            setGraphic(null);
        }
    }

    /**
     * Sets every static caption from the bundle. ResourceBundle.getString throws
     * MissingResourceException for an absent key, which would abort construction of the cell.
     */
    public void initialI18N() {
        docCodeLabel.setText(taskToDocDetailBundle.getString("doccode"));
        docBookNameLabel.setText(taskToDocDetailBundle.getString("docbookname"));
        editorNameLabel.setText(taskToDocDetailBundle.getString("editornametodoc"));
        publishSignerNameLabel.setText(taskToDocDetailBundle.getString("publishsignername"));
        paperCountLabel.setText(taskToDocDetailBundle.getString("papercount"));
        pageCountLabel.setText(taskToDocDetailBundle.getString("pagecount"));
        noteContentLabel.setText(taskToDocDetailBundle.getString("notecontent"));
        senderLabel.setText(taskToDocDetailBundle.getString("sender"));
        sendDateTimeLabel.setText(taskToDocDetailBundle.getString("senddatetime"));
        processContentLabel.setText(taskToDocDetailBundle.getString("processcontent"));
        processorNameLabel.setText(taskToDocDetailBundle.getString("processorname"));
        documentPartyCheckBox.setText(taskToDocDetailBundle.getString("documentParty"));
        commandTypeDataCheckBox.setText(taskToDocDetailBundle.getString("commandtypetodoc"));
        needReplyDataCheckBox.setText(taskToDocDetailBundle.getString("needreply"));
        organizationNameLabel.setText(taskToDocDetailBundle.getString("organizationname"));
        createDateTimeLabel.setText(taskToDocDetailBundle.getString("createdatetime"));
        sendDateTimeLabel.setText(taskToDocDetailBundle.getString("senddatetime"));
        organizationSignerNameLabel.setText(taskToDocDetailBundle.getString("organizationsignername"));
        processDueCommandTimeLabel.setText(taskToDocDetailBundle.getString("processDueCommandTime"));
        docTypeNameLabel.setText(taskToDocDetailBundle.getString("doctypename"));
    }

    /**
     * Fills every data control from a task record, then wires transitions, attachments and cache
     * entries. Timestamps are treated as epoch milliseconds and formatted by
     * DateUtils.getDateStringFromMillis. Paper and page counts pass through String.valueOf, so a
     * count of 3 shows as "3".
     */
    public void initTaskData(TaskDataDetail detail) {
        docCodeDataLabel.setText(detail.getDocCode());
        briefContentDataLabel.setText(detail.getBriefContent());
        editorNameDataLabel.setText(detail.getEditorName());
        publishSignerNameDataLabel.setText(detail.getPublishSignerName());
        paperCountDataLabel.setText(String.valueOf(detail.getPaperCount()));
        pageCountDataLabel.setText(String.valueOf(detail.getPageCount()));
        senderDataLabel.setText(detail.getSender());
        processDueCommandTimeDataLabel.setText(DateUtils.getDateStringFromMillis(detail.getProcessDueCommandTime()));
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(detail.getSendDateTime()));
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(detail.getCreateDateTime()));
        processorNameDataLabel.setText(detail.getProcessorName());
        documentPartyCheckBox.setSelected(detail.isDocumentParty());
        commandTypeDataCheckBox.setSelected(detail.isCommandType());
        needReplyDataCheckBox.setSelected(detail.isNeedReply());
        docTypeNameDataLabel.setText(detail.getDocTypeName());
        noteContentDataLabel.setText(detail.getNoteContent());
        // The same helper sets both icons; the view and code passed to it decide which image
        // appears.
        ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, detail.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, detail.getConfidentialCode());
        docBookNameDataLabel.setText(detail.getDocBookName());
        organizationNameDataLabel.setText(detail.getOrganizationName());
        organizationSignerNameDataLabel.setText(detail.getOrganizationSignerName());
        processContentDataLabel.setText(detail.getProcessContent());

        // Transitions are read only when the list is non-empty; the list itself must be non-null.
        // They are copied into an ObservableList before being handed to the controller.
        if (!detail.getWorkflowTransition().isEmpty()) {
            final ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList(detail.getWorkflowTransition());
            // Lazily obtains the controller when the constructor did not, for example when
            // DETAIL_TASK_VIEW was not 1. The cast fails if the stored controller is some other
            // type.
            if (taskDetailController == null)
                taskDetailController = (TaskDetailController) objectController;
            taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
        }
        DocDetailHelpController.viewFiles(detail.getAttachFile(), attachFileListView, taskToDocDetailBundle, attachFileVBox);
        // Writes fixed keys into the shared ServiceCache, so each task rendered by any cell sets
        // the same sender_name, sender_org and objectId entries.
        ServiceCache.setKeyValue("sender_name", detail.getSender());
        ServiceCache.setKeyValue("sender_org", detail.getOrganizationName());
        ServiceCache.setKeyValue("objectId", String.valueOf(detail.getObjectId()));
    }

    /**
     * Fills the card from a search result. Unlike the task path, page and paper counts are already
     * strings, and no workflow transitions are processed.
     */
    public void initDocData(SearchDocumentDetailResult result) {
        // A null document code becomes an empty string instead of being passed to setText.
        docCodeDataLabel.setText(result.getDocCode() == null ? "" : result.getDocCode());
        briefContentDataLabel.setText(result.getBriefContent());
        editorNameDataLabel.setText(result.getEditorName());
        publishSignerNameDataLabel.setText(result.getPublishSignerName());
        // A due time of 0 means none and shows as an empty string; any other value goes through
        // DateUtils.covertDateLongString. For example, 0 gives "" and the label is blank.
        final String processDueCommandTimeString = result.getProcessDueCommandTime() != 0 ?
                DateUtils.covertDateLongString(result.getProcessDueCommandTime()) : "";
        processDueCommandTimeDataLabel.setText(processDueCommandTimeString);
        docTypeNameDataLabel.setText(result.getDocTypeName());
        pageCountDataLabel.setText(result.getPageCount());
        paperCountDataLabel.setText(result.getPaperCount());
        processorNameDataLabel.setText(result.getProcessorName());
        // Sender and send time are blanked because the search result supplies neither, and the
        // reused cell may still hold values from an earlier task item.
        senderDataLabel.setText("");
        sendDateTimeDataLabel.setText("");
        documentPartyCheckBox.setSelected(result.isDocumentParty());
        commandTypeDataCheckBox.setSelected(result.isCommandType());
        needReplyDataCheckBox.setSelected(result.isNeedReply());
        // The creation time uses the millisecond formatter, not covertDateLongString as the due
        // time does, and has no zero check.
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(result.getCreateDateTime()));

        noteContentDataLabel.setText(result.getNoteContent());
        ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, result.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, result.getConfidentialCode());
        docBookNameDataLabel.setText(result.getDocBookName());
        organizationNameDataLabel.setText(result.getOrganizationName());
        organizationSignerNameDataLabel.setText(result.getOrganizationSignerName());
        processContentDataLabel.setText(result.getProcessContent());

        // Attachments go through the same helper as the task path, which receives both the list
        // view and its containing box.
        DocDetailHelpController.viewFiles(result.getAttachFile(), attachFileListView, taskToDocDetailBundle, attachFileVBox);
        // Only objectId is cached here; sender_name and sender_org keep whatever an earlier task
        // item wrote.
        ServiceCache.setKeyValue("objectId", String.valueOf(result.getObjectId()));
    }


}
