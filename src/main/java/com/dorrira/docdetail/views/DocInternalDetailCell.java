/*
 * A list cell that shows the details of one internal document. The constructor takes its widgets
 * from a DocInternalDetailBase layout and sets the localized captions once. When
 * DocumentManager.DETAIL_TASK_VIEW is 1 it also keeps the caller as a TaskDetailController.
 * updateItem checks the same flag to pick a path: the item is cast to TaskDataDetail and filled by
 * initTaskData, or cast to SearchDocumentDetailResult and filled by initDocData, and either way
 * the same base node is shown. Both fill methods hand the attachments to
 * DocDetailHelpController.viewFiles and write the object id into ServiceCache, so that shared
 * cache keeps the values of the item rendered last.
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
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DocInternalDetailCell extends CharmListCell<Object> {

    /**
     * Bundle that initialI18N reads captions from, also passed to
     * DocDetailHelpController.viewFiles for the attachment list.
     */
    private ResourceBundle taskInternalDocDetailBundle;

    /**
     * Node shown as this cell's graphic. The Label and box fields below are references to its
     * children, taken once in the constructor, so setting their text changes what this node
     * displays.
     */
    private final DocInternalDetailBase docInternalDetailBase;
    private final VBox attachFileVBox;
    private final CharmListView<AttachFile, String> attachFileListView;
    private final Label briefContentDataLabel;
    private final Label docNumberFullInternalLabel;
    private final Label docNumberFullDataLabel;
    private final Label docBookNameLabel;
    private final Label docBookNameDataLabel;
    private final Label docTypeNameLabel;
    private final Label docTypeNameDataLabel;
    private final Label publishSignerNameLabel;
    private final Label publishSignerNameDataLabel;
    private final Label editorNameLabel;
    private final Label editorNameDataLabel;
    private final Label noteContentLabel;
    private final Label noteContentDataLabel;
    private final Label createDateTimeLabel;
    private final Label createDateTimeDataLabel;
    private final Label senderLabel;
    private final Label senderDataLabel;
    private final Label sendDateTimeLabel;
    private final Label sendDateTimeDataLabel;
    private final Label processContentLabel;
    private final Label processContentDataLabel;
    private final Label processorNameLabel;
    private final Label processorNameDataLabel;
    private final Label signDateTimeLabel;
    private final Label signDateTimeDataLabel;
    private final Label creatorNameLabel;
    private final Label creatorNameDataLabel;

    /**
     * Boxes that only initDocData touches, passing them to the ComponentUtils conceal methods; the
     * task path leaves them as they are.
     */
    private final VBox processorNameVBox;
    private final VBox processContentVBox;
    private final HBox senderHBox;
    private final VBox sendDateTimeVBox;

    /**
     * Set only when the flag is 1 at construction. initTaskData calls checkFabAndInitContentDialog
     * on it, so the flag must still be 1 when items are rendered.
     */
    private TaskDetailController taskDetailController;

    public DocInternalDetailCell(Object controller, ResourceBundle bundle) {
        this.taskInternalDocDetailBundle = bundle;

        docInternalDetailBase = new DocInternalDetailBase();
        attachFileVBox = docInternalDetailBase.getAttachFileVBox();
        attachFileListView = docInternalDetailBase.getAttachFileListView();
        briefContentDataLabel = docInternalDetailBase.getBriefContentDataLabel();
        docNumberFullInternalLabel = docInternalDetailBase.getDocNumberFullInternalLabel();
        docNumberFullDataLabel = docInternalDetailBase.getDocNumberFullDataLabel();
        docBookNameLabel = docInternalDetailBase.getDocBookNameLabel();
        docBookNameDataLabel = docInternalDetailBase.getDocBookNameDataLabel();
        docTypeNameLabel = docInternalDetailBase.getDocTypeNameLabel();
        docTypeNameDataLabel = docInternalDetailBase.getDocTypeNameDataLabel();
        publishSignerNameLabel = docInternalDetailBase.getPublishSignerNameLabel();
        publishSignerNameDataLabel = docInternalDetailBase.getPublishSignerNameDataLabel();
        editorNameLabel = docInternalDetailBase.getEditorNameLabel();
        editorNameDataLabel = docInternalDetailBase.getEditorNameDataLabel();
        noteContentLabel = docInternalDetailBase.getNoteContentLabel();
        noteContentDataLabel = docInternalDetailBase.getNoteContentDataLabel();
        createDateTimeLabel = docInternalDetailBase.getCreateDateTimeLabel();
        createDateTimeDataLabel = docInternalDetailBase.getCreateDateTimeDataLabel();
        senderLabel = docInternalDetailBase.getSenderLabel();
        senderDataLabel = docInternalDetailBase.getSenderDataLabel();
        sendDateTimeLabel = docInternalDetailBase.getSendDateTimeLabel();
        sendDateTimeDataLabel = docInternalDetailBase.getSendDateTimeDataLabel();
        processContentLabel = docInternalDetailBase.getProcessContentLabel();
        processContentDataLabel = docInternalDetailBase.getProcessContentDataLabel();
        processorNameLabel = docInternalDetailBase.getProcessorNameLabel();
        processorNameDataLabel = docInternalDetailBase.getProcessorNameDataLabel();
        signDateTimeLabel = docInternalDetailBase.getSignDateTimeLabel();
        signDateTimeDataLabel = docInternalDetailBase.getSignDateTimeDataLabel();
        creatorNameLabel = docInternalDetailBase.getCreatorNameLabel();
        creatorNameDataLabel = docInternalDetailBase.getCreatorNameDataLabel();
        processorNameVBox = docInternalDetailBase.getProcessorNameVBox();
        processContentVBox = docInternalDetailBase.getProcessContentVBox();
        senderHBox = docInternalDetailBase.getSenderHBox();
        sendDateTimeVBox = docInternalDetailBase.getSendDateTimeVBox();

        // Clears the cell's own text so that only the graphic set in updateItem is displayed.
        setText(null);
        // Captions are set once here because the same labels are reused for every item; updateItem
        // only rewrites the data labels.
        initialI18N();

        // With the flag at 1, a controller that is not a TaskDetailController makes this cast
        // throw a ClassCastException while the cell is being built.
        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            this.taskDetailController = (TaskDetailController) controller;
        }
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        // The superclass update runs first so that the cell's empty and item state is current
        // before the graphic is chosen.
        super.updateItem(item, empty);
        // Null items and empty rows drop the graphic, so a recycled cell does not keep showing the
        // previous document.
        if (item != null && !empty) {
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
                TaskDataDetail taskDataDetail = (TaskDataDetail) item;
                // Any exception in initTaskData, for example a null transition list, prints the
                // stack trace and calls the static TaskDetailController.onBackPressed. No graphic
                // is set in that case.
                try {
                    initTaskData(taskDataDetail);
                    setGraphic(docInternalDetailBase);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    TaskDetailController.onBackPressed();
                }
            } else {
                // Any flag value other than 1 leads here. The item must be a
                // SearchDocumentDetailResult, and nothing catches a failed cast or an exception
                // from initDocData.
                SearchDocumentDetailResult searchDocumentDetailResult = (SearchDocumentDetailResult) item;
                initDocData(searchDocumentDetailResult);
                setGraphic(docInternalDetailBase);
            }
        } else {
            setGraphic(null);
        }
    }

    /**
     * Each getString throws a MissingResourceException if its key is absent from the bundle, which
     * stops the cell from being constructed.
     */
    public void initialI18N() {
        docNumberFullInternalLabel.setText(taskInternalDocDetailBundle.getString("docnumberfullinternal"));
        docBookNameLabel.setText(taskInternalDocDetailBundle.getString("docbookname"));
        docTypeNameLabel.setText(taskInternalDocDetailBundle.getString("doctypename"));
        publishSignerNameLabel.setText(taskInternalDocDetailBundle.getString("publishsignername"));
        editorNameLabel.setText(taskInternalDocDetailBundle.getString("editorname"));
        senderLabel.setText(taskInternalDocDetailBundle.getString("sender"));
        sendDateTimeLabel.setText(taskInternalDocDetailBundle.getString("senddatetime"));
        processContentLabel.setText(taskInternalDocDetailBundle.getString("processcontent"));
        processorNameLabel.setText(taskInternalDocDetailBundle.getString("processorname"));
        noteContentLabel.setText(taskInternalDocDetailBundle.getString("notecontent"));
        createDateTimeLabel.setText(taskInternalDocDetailBundle.getString("createdatetime"));
        signDateTimeLabel.setText(taskInternalDocDetailBundle.getString("signdatetime"));
        creatorNameLabel.setText(taskInternalDocDetailBundle.getString("creatorName"));
    }

    /**
     * Fills the data labels, then passes any workflow transitions to the controller, then lists
     * the attachments, then updates the cache; the graphic is attached only after all of these
     * steps succeed.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        docNumberFullDataLabel.setText(taskDataDetail.getDocNumberFull());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        // Book name, note and process content go through ComponentUtils.setVisibleDataLabel
        // together with their label; the other fields are assigned directly with setText.
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, taskDataDetail.getDocBookName());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());
        publishSignerNameDataLabel.setText(taskDataDetail.getPublishSignerName());
        editorNameDataLabel.setText(taskDataDetail.getEditorName());
        ComponentUtils.setVisibleDataLabel(noteContentDataLabel, taskDataDetail.getNoteContent());
        creatorNameDataLabel.setText(taskDataDetail.getCreatorName());
        // Timestamps arrive as millisecond values and are turned into display text by
        // DateUtils.getDateStringFromMillis.
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDateTime()));
        senderDataLabel.setText(taskDataDetail.getSender());
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));
        ComponentUtils.setVisibleDataLabel(processContentDataLabel, taskDataDetail.getProcessContent());
        processorNameDataLabel.setText(taskDataDetail.getProcessorName());
        signDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSignDateTime()));

        // For an empty list the controller is not called at all. A non-empty list is copied into
        // an ObservableList before it is handed over.
        if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
            ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
        }

        DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        // Only the task path writes sender_name; the search path leaves whatever value an earlier
        // item stored.
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        // The numeric id is stored as text. Each rendered item overwrites the value left by the
        // previous one.
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }

    /**
     * Search results set no sender, send time or processor name. Their containers are concealed
     * below instead, so values left by an earlier task rendering are hidden rather than
     * overwritten.
     */
    public void initDocData(SearchDocumentDetailResult searchDocumentDetailResult) {
        docNumberFullDataLabel.setText(searchDocumentDetailResult.getDocNumberFull());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, searchDocumentDetailResult.getDocBookName());
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());
        ComponentUtils.setVisibleDataLabel(noteContentDataLabel, searchDocumentDetailResult.getNoteContent());
        creatorNameDataLabel.setText(searchDocumentDetailResult.getCreatorName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getCreateDateTime()));
        ComponentUtils.setVisibleDataLabel(processContentDataLabel, searchDocumentDetailResult.getProcessContent());
        editorNameDataLabel.setText(searchDocumentDetailResult.getEditorName());
        publishSignerNameDataLabel.setText(searchDocumentDetailResult.getPublishSignerName());
        signDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getSignDateTime()));

        // Three VBoxes and the sender HBox are passed to ComponentUtils; the HBox call takes an
        // extra argument of false.
        ComponentUtils.concealVBoxWithNoData(processorNameVBox);
        ComponentUtils.concealVBoxWithNoData(processContentVBox);
        ComponentUtils.concealVBoxWithNoData(sendDateTimeVBox);
        ComponentUtils.concealHBoxWithNoData(senderHBox, false);

        DocDetailHelpController.viewFiles(searchDocumentDetailResult.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }

}
