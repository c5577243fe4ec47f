/*
 * Renders one detail record as a list cell by filling a prebuilt DocToDetailBase layout from
 * either a TaskDataDetail or a SearchDocumentDetailResult. The static flag
 * DocumentManager.DETAIL_TASK_VIEW decides which type the cell expects: when it equals 1, items
 * are task details and a TaskDetailController is kept; otherwise, items are search results. The
 * constructor reads every label, check box, image view and container from the base layout once and
 * sets the localized captions. updateItem then fills the data fields for each item and shows the
 * layout as the graphic. Both fill paths hand attachments to DocDetailHelpController.viewFiles and
 * write the item's objectId into ServiceCache, and the task path also writes sender values there.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DocToDetailCell extends CharmListCell<Object> {

    /**
     * Supplies the caption texts read by initialI18N and is also passed to
     * DocDetailHelpController.viewFiles for the attachment list.
     */
    private ResourceBundle taskToDocDetailBundle;
    /**
     * Layout node created by this cell. Every field below is read from it once in the constructor,
     * and this node is what updateItem sets as the graphic.
     */
    private final DocToDetailBase docToDetailBase;

    /**
     * This container and the list below are handed to DocDetailHelpController.viewFiles together
     * with each item's attachments.
     */
    private final VBox attachFileVBox;
    private final CharmListView<AttachFile, String> attachFileListView;

    private final Label docCodeLabel;
    private final Label docCodeDataLabel;
    private final Label briefContentDataLabel;
    private final Label docBookNameLabel;
    private final Label docBookNameDataLabel;
    private final Label editorNameLabel;
    private final Label editorNameDataLabel;
    private final Label publishSignerNameLabel;
    private final Label publishSignerNameDataLabel;
    private final Label paperCountLabel;
    private final Label paperCountDataLabel;
    private final Label pageCountLabel;
    private final Label pageCountDataLabel;
    private final Label noteContentLabel;
    private final Label noteContentDataLabel;
    private final Label senderLabel;
    private final Label senderDataLabel;
    private final Label sendDateTimeLabel;
    private final Label sendDateTimeDataLabel;
    private final Label processContentLabel;
    private final Label processContentDataLabel;
    private final Label processorNameLabel;
    private final Label processorNameDataLabel;
    private final Label commandTypeLabel;
    private final CheckBox commandTypeDataCheckBox;
    private final CheckBox needReplyDataCheckBox;
    private final Label needReplyLabel;
    private final Label organizationNameLabel;
    private final Label organizationNameDataLabel;
    private final Label createDateTimeLabel;
    private final Label createDateTimeDataLabel;
    private final Label organizationSignerNameLabel;
    private final Label organizationSignerNameDataLabel;
    private final Label processDueCommandTimeLabel;
    private final Label processDueCommandTimeDataLabel;
    private final Label docTypeNameLabel;
    private final Label docTypeNameDataLabel;
    /**
     * Both image views are set from the urgency and confidential codes only in initDocData; the
     * task path does not touch them.
     */
    private final ImageView urgencyImageView;
    private final ImageView confidentialImageView;
    /**
     * These four containers are passed to ComponentUtils conceal helpers only in initDocData.
     */
    private final VBox sendDateTimeVBox;
    private final HBox senderHBox;
    private final VBox processContentVBox;
    private final VBox processorNameVBox;

    /**
     * Assigned only when DETAIL_TASK_VIEW is 1, otherwise left null; it is read only in
     * initTaskData, which updateItem calls in that mode.
     */
    private TaskDetailController taskDetailController;


    /**
     * controllerObject is cast to TaskDetailController only in task mode, so in other modes any
     * object or null may be passed. The field copies must run before initialI18N, which writes
     * into the caption labels they reference.
     */
    public DocToDetailCell(Object controllerObject, ResourceBundle bundle) {
        this.taskToDocDetailBundle = bundle;
        docToDetailBase = new DocToDetailBase();

        attachFileVBox = docToDetailBase.getAttachFileVBox();
        attachFileListView = docToDetailBase.getAttachFileListView();

        docCodeLabel = docToDetailBase.getDocCodeLabel();
        docCodeDataLabel = docToDetailBase.getDocCodeDataLabel();
        briefContentDataLabel = docToDetailBase.getBriefContentDataLabel();
        docBookNameLabel = docToDetailBase.getDocBookNameLabel();
        docBookNameDataLabel = docToDetailBase.getDocBookNameDataLabel();
        editorNameLabel = docToDetailBase.getEditorNameLabel();
        editorNameDataLabel = docToDetailBase.getEditorNameDataLabel();
        publishSignerNameLabel = docToDetailBase.getPublishSignerNameLabel();
        publishSignerNameDataLabel = docToDetailBase.getPublishSignerNameDataLabel();
        paperCountLabel = docToDetailBase.getPaperCountLabel();
        paperCountDataLabel = docToDetailBase.getPaperCountDataLabel();
        pageCountLabel = docToDetailBase.getPageCountLabel();
        pageCountDataLabel = docToDetailBase.getPageCountDataLabel();
        noteContentLabel = docToDetailBase.getNoteContentLabel();
        noteContentDataLabel = docToDetailBase.getNoteContentDataLabel();
        senderLabel = docToDetailBase.getSenderLabel();
        senderDataLabel = docToDetailBase.getSenderDataLabel();
        sendDateTimeLabel = docToDetailBase.getSendDateTimeLabel();
        sendDateTimeDataLabel = docToDetailBase.getSendDateTimeDataLabel();
        processContentLabel = docToDetailBase.getProcessContentLabel();
        processContentDataLabel = docToDetailBase.getProcessContentDataLabel();
        processorNameLabel = docToDetailBase.getProcessorNameLabel();
        processorNameDataLabel = docToDetailBase.getProcessorNameDataLabel();
        commandTypeLabel = docToDetailBase.getCommandTypeLabel();
        commandTypeDataCheckBox = docToDetailBase.getCommandTypeDataCheckBox();
        needReplyDataCheckBox = docToDetailBase.getNeedReplyDataCheckBox();
        needReplyLabel = docToDetailBase.getNeedReplyLabel();
        organizationNameLabel = docToDetailBase.getOrganizationNameLabel();
        organizationNameDataLabel = docToDetailBase.getOrganizationNameDataLabel();
        createDateTimeLabel = docToDetailBase.getCreateDateTimeLabel();
        createDateTimeDataLabel = docToDetailBase.getCreateDateTimeDataLabel();
        organizationSignerNameLabel = docToDetailBase.getOrganizationSignerNameLabel();
        organizationSignerNameDataLabel = docToDetailBase.getOrganizationSignerNameDataLabel();
        processDueCommandTimeLabel = docToDetailBase.getProcessDueCommandTimeLabel();
        processDueCommandTimeDataLabel = docToDetailBase.getProcessDueCommandTimeDataLabel();
        docTypeNameLabel = docToDetailBase.getDocTypeNameLabel();
        docTypeNameDataLabel = docToDetailBase.getDocTypeNameDataLabel();
        urgencyImageView = docToDetailBase.getUrgencyImageView();
        confidentialImageView = docToDetailBase.getConfidentialImageView();
        sendDateTimeVBox = docToDetailBase.getSendDateTimeVBox();
        senderHBox = docToDetailBase.getSenderHBox();
        processContentVBox = docToDetailBase.getProcessContentVBox();
        processorNameVBox = docToDetailBase.getProcessorNameVBox();

        // Clears the cell's own text so that only the graphic chosen in updateItem is shown.
        setText(null);
        initialI18N();

        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            taskDetailController = ((TaskDetailController) controllerObject);
        }
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        // The superclass call comes first so the cell's item and empty state are updated before
        // the graphic is chosen.
        super.updateItem(item, empty);
        // Null or empty items fall to the else branch, which removes the graphic so a reused cell
        // stops showing the previous record.
        if (item != null && !empty) {
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
                // The cast sits outside the try, so a non-task item in task mode throws
                // ClassCastException out of updateItem instead of reaching the catch.
                TaskDataDetail taskDataDetail = (TaskDataDetail) item;
                try {
                    // Any exception while filling, including one from the controller or the
                    // attachment helper, prints its trace and calls the static
                    // TaskDetailController.onBackPressed. In that case the graphic is not set for
                    // this item.
                    initTaskData(taskDataDetail);
                    setGraphic(docToDetailBase);
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskDetailController.onBackPressed();
                }
            } else {
                // In any mode other than 1 the item must be a SearchDocumentDetailResult. This
                // path has no try, so failures propagate to the list view.
                SearchDocumentDetailResult searchDocumentDetailResult = (SearchDocumentDetailResult) item;
                initDocData(searchDocumentDetailResult);
                setGraphic(docToDetailBase);
            }
        } else {
            setGraphic(null);
        }
    }

    /**
     * Sets only the caption labels; data labels are filled per item. Each getString throws
     * MissingResourceException if its key is absent, which would abort the constructor.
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
        commandTypeLabel.setText(taskToDocDetailBundle.getString("commandtypetodoc"));
        needReplyLabel.setText(taskToDocDetailBundle.getString("needreply"));
        organizationNameLabel.setText(taskToDocDetailBundle.getString("organizationname"));
        createDateTimeLabel.setText(taskToDocDetailBundle.getString("createdatetime"));
        sendDateTimeLabel.setText(taskToDocDetailBundle.getString("senddatetime"));
        organizationSignerNameLabel.setText(taskToDocDetailBundle.getString("organizationsignername"));
        processDueCommandTimeLabel.setText(taskToDocDetailBundle.getString("processDueCommandTime"));
        docTypeNameLabel.setText(taskToDocDetailBundle.getString("doctypename"));
    }

    /**
     * Fills data labels from a task record. Book name, note, process content and both organization
     * fields go through ComponentUtils.setVisibleDataLabel; the rest use setText.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        docCodeDataLabel.setText(taskDataDetail.getDocCode());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, taskDataDetail.getDocBookName());
        editorNameDataLabel.setText(taskDataDetail.getEditorName());
        publishSignerNameDataLabel.setText(taskDataDetail.getPublishSignerName());
        // String.valueOf turns each count into text, so a paper count of 3 shows as "3".
        paperCountDataLabel.setText(String.valueOf(taskDataDetail.getPaperCount()));
        pageCountDataLabel.setText(String.valueOf(taskDataDetail.getPageCount()));
        ComponentUtils.setVisibleDataLabel(noteContentDataLabel, taskDataDetail.getNoteContent());
        senderDataLabel.setText(taskDataDetail.getSender());
        // All three times are epoch milliseconds formatted by DateUtils.getDateStringFromMillis.
        // The search path instead formats the due time with covertDateLongString and blanks it
        // when it is zero.
        processDueCommandTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getProcessDueCommandTime()));
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDateTime()));
        ComponentUtils.setVisibleDataLabel(processContentDataLabel, taskDataDetail.getProcessContent());
        processorNameDataLabel.setText(taskDataDetail.getProcessorName());
        commandTypeDataCheckBox.setSelected(taskDataDetail.isCommandType());
        needReplyDataCheckBox.setSelected(taskDataDetail.isNeedReply());
        ComponentUtils.setVisibleDataLabel(organizationNameDataLabel, taskDataDetail.getOrganizationName());
        ComponentUtils.setVisibleDataLabel(organizationSignerNameDataLabel, taskDataDetail.getOrganizationSignerName());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());

        // Transitions are copied into an ObservableList and passed to the controller only when the
        // list is non-empty; an empty list skips the call.
        if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
            ObservableList<WorkflowTransition> nextProcessNameMapList = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            taskDetailController.checkFabAndInitContentDialog(nextProcessNameMapList);
        }

        // Cache writes come after the labels are filled. sender_name and sender_org hold the raw
        // sender and organization name, and objectId is stored as text, so 42 becomes "42".
        DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, taskToDocDetailBundle, attachFileVBox);
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        ServiceCache.setKeyValue("sender_org", taskDataDetail.getOrganizationName());
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }

    /**
     * Fills data labels from a search result, then applies the conceal helpers, the urgency and
     * confidential images, the attachments and the cached objectId.
     */
    public void initDocData(SearchDocumentDetailResult searchDocumentDetailResult) {
        // A null document code is shown as an empty string instead of being passed to setText.
        docCodeDataLabel.setText(searchDocumentDetailResult.getDocCode() == null ? "" : searchDocumentDetailResult.getDocCode());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, searchDocumentDetailResult.getDocBookName());
        editorNameDataLabel.setText(searchDocumentDetailResult.getEditorName());
        publishSignerNameDataLabel.setText(searchDocumentDetailResult.getPublishSignerName());
        // A due time of 0 means none and shows as "". Any other value, such as a millisecond
        // timestamp, is formatted by covertDateLongString.
        String processDueCommandTimeString = searchDocumentDetailResult.getProcessDueCommandTime() != 0 ? DateUtils.covertDateLongString(searchDocumentDetailResult.getProcessDueCommandTime()) : "";
        processDueCommandTimeDataLabel.setText(processDueCommandTimeString);
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());
        // Page and paper counts are set directly as text, without the String.valueOf conversion
        // used in the task path.
        pageCountDataLabel.setText(searchDocumentDetailResult.getPageCount());
        paperCountDataLabel.setText(searchDocumentDetailResult.getPaperCount());
        ComponentUtils.setVisibleDataLabel(processContentDataLabel, searchDocumentDetailResult.getProcessContent());
        processorNameDataLabel.setText(searchDocumentDetailResult.getProcessorName());

        // The conceal helpers are called only here, never in the task path. The sender box goes
        // through the HBox variant with a false argument.
        ComponentUtils.concealVBoxWithNoData(processContentVBox);
        ComponentUtils.concealVBoxWithNoData(processorNameVBox);
        ComponentUtils.concealHBoxWithNoData(senderHBox, false);
        ComponentUtils.concealVBoxWithNoData(sendDateTimeVBox);

        ComponentUtils.setVisibleDataLabel(noteContentDataLabel, searchDocumentDetailResult.getNoteContent());
        commandTypeDataCheckBox.setSelected(searchDocumentDetailResult.isCommandType());
        needReplyDataCheckBox.setSelected(searchDocumentDetailResult.isNeedReply());
        ComponentUtils.setVisibleDataLabel(organizationNameDataLabel, searchDocumentDetailResult.getOrganizationName());
        ComponentUtils.setVisibleDataLabel(organizationSignerNameDataLabel, searchDocumentDetailResult.getOrganizationSignerName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getCreateDateTime()));
        // The urgency and confidential codes each pick an image for their own image view through
        // the same helper.
        ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, searchDocumentDetailResult.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, searchDocumentDetailResult.getConfidentialCode());
        DocDetailHelpController.viewFiles(searchDocumentDetailResult.getAttachFile(), attachFileListView, taskToDocDetailBundle, attachFileVBox);
        // Only objectId is written to ServiceCache in this path; sender_name and sender_org are
        // not written here.
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }

}
