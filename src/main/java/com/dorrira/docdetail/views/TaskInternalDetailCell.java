/*
 * Shows the details of either a workflow task or a searched document in one list cell, using a
 * single layout loaded from FXML. The constructor loads the layout, finds each caption and value
 * node by its id, and fills the captions from the resource bundle. updateItem then chooses how to
 * fill the values, either from a TaskDataDetail or from a SearchDocumentDetailResult, and shows
 * the same VBox as the cell graphic. Both paths pass the attachments to
 * DocDetailHelpController.viewFiles and store the object id in ServiceCache. The task path also
 * stores the sender name and may pass workflow transitions to the task detail controller.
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
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class TaskInternalDetailCell extends CharmListCell<Object> {

    private static final Logger LOGGER = Logger.getLogger(TaskInternalDetailCell.class.getName());

    /**
     * These fields are assigned by the id lookups in initParam. They are not injected into this
     * instance, because the layout is loaded through the static FXMLLoader.load.
     */
    @FXML
    private VBox internalTaskDetailVBox, attachFileVBox;
    @FXML
    private Label docNumberFullInternalLabel,
            docNumberFullDataLabel, briefContentDataLabel,
            docBookNameLabel, docTypeNameLabel,
            publishSignerNameLabel, editorNameLabel,
            createDateTimeLabel, senderLabel,
            sendDateTimeLabel, processContentLabel,
            processorNameLabel, signDateTimeLabel,
            creatorNameLabel, noteContentLabel;
    /**
     * The Text nodes hold the item's values, and the Label fields mostly hold localized captions.
     */
    @FXML
    private Text createDateTimeDataLabel, senderDataLabel,
            sendDateTimeDataLabel, processContentDataLabel,
            processorNameDataLabel, signDateTimeDataLabel,
            creatorNameDataLabel, noteContentDataLabel,
            docBookNameDataLabel, docTypeNameDataLabel,
            publishSignerNameDataLabel, editorNameDataLabel;
    @FXML
    private CharmListView< AttachFile, String> attachFileListView;
    /**
     * Supplies the caption strings in initialI18N and is also passed to viewFiles for the
     * attachment list.
     */
    private ResourceBundle taskInternalDocDetailBundle;
    /**
     * Kept in its raw form so that initTaskData can cast it later when DETAIL_TASK_VIEW was not 1
     * at construction.
     */
    private Object objectController;
    /**
     * Set in the constructor only when DETAIL_TASK_VIEW is 1. Otherwise it stays null until
     * initTaskData meets a task that has workflow transitions.
     */
    private TaskDetailController taskDetailController;

    /**
     * Loads the layout from docinternaldetail.fxml; returns an empty VBox if
     * it cannot be loaded.
     *
     * @return the loaded layout root
     */
    @Deprecated
    public VBox getInternalView() {
        VBox internalDetailVBoxTmp;
        try {
            // The cast means the FXML root must be a VBox, and the resource is resolved relative
            // to this class's package.
            internalDetailVBoxTmp = (VBox) FXMLLoader.load(TaskInternalDetailCell.class.getResource("docinternaldetail.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file internaltaskdetail.fxml");
            // If loading fails, an empty VBox stands in so the caller still receives a non-null
            // node.
            internalDetailVBoxTmp = new VBox();
        }
        return internalDetailVBoxTmp;
    }

    public TaskInternalDetailCell(Object controller, ResourceBundle bundle) {
        this.taskInternalDocDetailBundle = bundle;
        // The bundle must be assigned before this call, because initParam ends by calling
        // initialI18N, which reads it.
        initParam();
        this.objectController = controller;
        // The controller is cast only in this mode, since in other modes it may not be a
        // TaskDetailController.
        if(DocumentManager.DETAIL_TASK_VIEW==1)
            taskDetailController = (TaskDetailController)controller;
    }

    private void initParam() {
        internalTaskDetailVBox = getInternalView();
        // Node.lookup checks the node itself before its descendants, so this resolves to the root
        // or to an inner VBox with that id. Every later lookup searches only inside that node.
        internalTaskDetailVBox = (VBox) internalTaskDetailVBox.lookup("#internalTaskDetailVBox");

        attachFileVBox = (VBox) internalTaskDetailVBox.lookup("#attachFileVBox");
        attachFileListView = (CharmListView) internalTaskDetailVBox.lookup("#attachFileListView");

        briefContentDataLabel = (Label) internalTaskDetailVBox.lookup("#briefContentDataLabel");
        docNumberFullInternalLabel = (Label) internalTaskDetailVBox.lookup("#docNumberFullInternalLabel");
        docNumberFullDataLabel = (Label) internalTaskDetailVBox.lookup("#docNumberFullDataLabel");
        docBookNameLabel = (Label) internalTaskDetailVBox.lookup("#docBookNameLabel");
        docBookNameDataLabel = (Text) internalTaskDetailVBox.lookup("#docBookNameDataLabel");
        docTypeNameLabel = (Label) internalTaskDetailVBox.lookup("#docTypeNameLabel");
        docTypeNameDataLabel = (Text) internalTaskDetailVBox.lookup("#docTypeNameDataLabel");
        publishSignerNameLabel = (Label) internalTaskDetailVBox.lookup("#publishSignerNameLabel");
        publishSignerNameDataLabel = (Text) internalTaskDetailVBox.lookup("#publishSignerNameDataLabel");
        editorNameLabel = (Label) internalTaskDetailVBox.lookup("#editorNameLabel");
        editorNameDataLabel = (Text) internalTaskDetailVBox.lookup("#editorNameDataLabel");
        noteContentLabel = (Label) internalTaskDetailVBox.lookup("#noteContentLabel");
        noteContentDataLabel = (Text) internalTaskDetailVBox.lookup("#noteContentDataLabel");
        createDateTimeLabel = (Label) internalTaskDetailVBox.lookup("#createDateTimeLabel");
        createDateTimeDataLabel = (Text) internalTaskDetailVBox.lookup("#createDateTimeDataLabel");
        senderLabel = (Label) internalTaskDetailVBox.lookup("#senderLabel");
        senderDataLabel = (Text) internalTaskDetailVBox.lookup("#senderDataLabel");
        sendDateTimeLabel = (Label) internalTaskDetailVBox.lookup("#sendDateTimeLabel");
        sendDateTimeDataLabel = (Text) internalTaskDetailVBox.lookup("#sendDateTimeDataLabel");
        processContentLabel = (Label) internalTaskDetailVBox.lookup("#processContentLabel");
        processContentDataLabel = (Text) internalTaskDetailVBox.lookup("#processContentDataLabel");
        processorNameLabel = (Label) internalTaskDetailVBox.lookup("#processorNameLabel");
        processorNameDataLabel = (Text) internalTaskDetailVBox.lookup("#processorNameDataLabel");
        signDateTimeLabel = (Label) internalTaskDetailVBox.lookup("#signDateTimeLabel");
        signDateTimeDataLabel = (Text) internalTaskDetailVBox.lookup("#signDateTimeDataLabel");
        creatorNameLabel = (Label) internalTaskDetailVBox.lookup("#creatorNameLabel");
        creatorNameDataLabel = (Text) internalTaskDetailVBox.lookup("#creatorNameDataLabel");

        // Clears the cell text so that only the graphic set in updateItem is shown.
        setText(null);

        initialI18N();
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        // The superclass call comes first so the cell's item and empty state are updated before
        // the graphic is chosen.
        super.updateItem(item, empty);

        if (item != null && !empty) {
            // When DETAIL_TASK_VIEW is 1, every non-empty item is cast to TaskDataDetail whatever
            // its type. Otherwise an instanceof test decides, and any other item is assumed to be
            // a SearchDocumentDetailResult.
            if (DocumentManager.DETAIL_TASK_VIEW == 1 || item instanceof TaskDataDetail) {
                TaskDataDetail detailTask = (TaskDataDetail) item;
                try {
                    initTaskData(detailTask);
                    setGraphic(internalTaskDetailVBox);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    TaskDetailController.onBackPressed();
                }
            } else {
                SearchDocumentDetailResult docResult = (SearchDocumentDetailResult) item;
                initDocData(docResult);
                setGraphic(internalTaskDetailVBox);
            }
        } else {
            // Empty or null items clear the graphic, so a reused cell does not keep showing its
            // previous content.
            setGraphic(null);
        }
    }

    /**
     * Each key must exist in the bundle, or getString throws MissingResourceException. Note that
     * the creator key is spelled "creatorName", in mixed case, unlike the other keys.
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
     * Writes every value field from the task. Dates arrive as milliseconds and are turned into
     * strings by DateUtils, with the sign date using the DMY formatter. Attachments, workflow
     * transitions and two cache entries are handled after the text fields.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        docNumberFullDataLabel.setText(taskDataDetail.getDocNumberFull());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());
        publishSignerNameDataLabel.setText(taskDataDetail.getPublishSignerName());
        editorNameDataLabel.setText(taskDataDetail.getEditorName());
        creatorNameDataLabel.setText(taskDataDetail.getCreatorName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDateTime()));
        senderDataLabel.setText(taskDataDetail.getSender());
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));
        processorNameDataLabel.setText(taskDataDetail.getProcessorName());
        signDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getSignDateTime()));
        noteContentDataLabel.setText(taskDataDetail.getNoteContent());
        docBookNameDataLabel.setText(taskDataDetail.getDocBookName());
        // getWorkflowTransition must return a non-null collection, because isEmpty is called on it
        // directly.
        if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
            // The transitions are copied into an ObservableList, which is the form
            // checkFabAndInitContentDialog takes.
            ObservableList<WorkflowTransition> data = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            // When the constructor skipped the cast, the controller is cast here on first use.
            // After that the field stays set for later items.
            if (taskDetailController == null) {
                taskDetailController = (TaskDetailController) objectController;
            }
            taskDetailController.checkFabAndInitContentDialog(data);
        }
        // DocDetailHelpController.viewFiles receives the attachment list, the list view, the
        // bundle and the enclosing attachment VBox.
        DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        // The sender name and the object id are written under fixed keys in ServiceCache, so other
        // code can read them by those keys. Each filled item replaces the previous values.
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }

    /**
     * Fills the same value fields from a search result, which has no sender or send time, and
     * stores only the object id in ServiceCache.
     */
    public void initDocData(SearchDocumentDetailResult searchDocumentDetailResult) {
        docNumberFullDataLabel.setText(searchDocumentDetailResult.getDocNumberFull());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());
        creatorNameDataLabel.setText(searchDocumentDetailResult.getCreatorName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getCreateDateTime()));
        editorNameDataLabel.setText(searchDocumentDetailResult.getEditorName());
        publishSignerNameDataLabel.setText(searchDocumentDetailResult.getPublishSignerName());
        signDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getSignDateTime()));
        noteContentDataLabel.setText(searchDocumentDetailResult.getNoteContent());
        docBookNameDataLabel.setText(searchDocumentDetailResult.getDocBookName());
        // Sender and send time are set to empty strings so that a reused cell does not keep
        // showing values from an earlier task.
        senderDataLabel.setText("");
        sendDateTimeDataLabel.setText("");
        DocDetailHelpController.viewFiles(searchDocumentDetailResult.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }

}
