/*
 * A list cell that shows a shorter set of document fields: number, summary, type, creator,
 * creation time and opinion. initParam loads docinternaldetail-cucthue.fxml through
 * getInternalView, binds the annotated fields by looking up node ids, and sets the captions.
 * updateItem uses DocumentManager.DETAIL_TASK_VIEW to choose between initTaskData, which also
 * passes workflow transitions to a TaskDetailController_CucThue, and initDocData. Both paths list
 * attachments through DocDetailHelpController.viewFiles and write the object id into ServiceCache.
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
import com.dorrira.task.taskdetail.views.TaskDetailController_CucThue;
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

public class DocInternalDetailCell_CucThue extends CharmListCell<Object> {
    
    /**
     * Used only when loading the FXML fails, and then only at FINE level.
     */
    private static final Logger LOGGER = Logger.getLogger(DocInternalDetailCell_CucThue.class.getName());
    
    private ResourceBundle taskInternalDocDetailBundle;

    /**
     * Although these fields are annotated, initParam assigns every one of them by looking up node
     * ids in the loaded layout.
     */
    @FXML
    private VBox internalTaskDetailVBox;
    @FXML
    private VBox attachFileVBox;
    @FXML
    private CharmListView<AttachFile, String> attachFileListView;
    @FXML
    private Label briefContentDataLabel;
    /**
     * Several data fields are Text nodes rather than Labels, so the node with each id in the FXML
     * must have the matching type or the casts in initParam fail.
     */
    @FXML
    private Text createDateTimeDataLabel;
    @FXML
    private Label createDateTimeLabel;
    @FXML
    private Text creatorNameDataLabel;
    @FXML
    private Label creatorNameLabel;
    @FXML
    private Label docNumberFullDataLabel;
    @FXML
    private Label docNumberFullInternalLabel;
    @FXML
    private Text docTypeNameDataLabel;
    @FXML
    private Label docTypeNameLabel;
    @FXML
    private Text opinionDataLabel;
    @FXML
    private Label opinionLabel;

    /**
     * Set only when the flag is 1 at construction; initTaskData depends on it whenever transitions
     * are present.
     */
    private TaskDetailController_CucThue taskDetailController;

    /**
     * If loading throws an IOException, an empty VBox is returned. The first lookup in initParam
     * then returns null, and the next lookup throws a NullPointerException.
     */
    @Deprecated
    public VBox getInternalView() {
        VBox vbox;
        try {
            vbox = FXMLLoader.load(DocInternalDetailCell_CucThue.class.getResource("docinternaldetail-cucthue.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file internaltaskdetail.fxml");
            vbox = new VBox();
        }
        return vbox;
    }

    /**
     * Creates a cell with no layout, bundle or controller, because only the two-argument
     * constructor calls initParam.
     */
    public DocInternalDetailCell_CucThue() {
    }

    public DocInternalDetailCell_CucThue(Object controller, ResourceBundle bundle) {
        this.taskInternalDocDetailBundle = bundle;
        initParam();
        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            this.taskDetailController = (TaskDetailController_CucThue) controller;
        }
    }

    /**
     * The lookups must finish before initialI18N runs, because that method writes into the
     * looked-up labels.
     */
    private void initParam() {
        internalTaskDetailVBox = getInternalView();
        // Node.lookup tests the node itself before its descendants, so the loaded root is kept if
        // it carries this id. All later lookups search beneath this node, and it is the node that
        // updateItem shows.
        internalTaskDetailVBox = (VBox) internalTaskDetailVBox.lookup("#internalTaskDetailVBox");
        attachFileVBox = (VBox) internalTaskDetailVBox.lookup("#attachFileVBox");
        attachFileListView = (CharmListView<AttachFile, String>) internalTaskDetailVBox.lookup("#attachFileListView");
        briefContentDataLabel = (Label) internalTaskDetailVBox.lookup("#briefContentDataLabel");
        docNumberFullInternalLabel = (Label) internalTaskDetailVBox.lookup("#docNumberFullInternalLabel");
        docNumberFullDataLabel = (Label) internalTaskDetailVBox.lookup("#docNumberFullDataLabel");
        docTypeNameLabel = (Label) internalTaskDetailVBox.lookup("#docTypeNameLabel");
        docTypeNameDataLabel = (Text) internalTaskDetailVBox.lookup("#docTypeNameDataLabel");
        createDateTimeLabel = (Label) internalTaskDetailVBox.lookup("#createDateTimeLabel");
        createDateTimeDataLabel = (Text) internalTaskDetailVBox.lookup("#createDateTimeDataLabel");
        creatorNameLabel = (Label) internalTaskDetailVBox.lookup("#creatorNameLabel");
        creatorNameDataLabel = (Text) internalTaskDetailVBox.lookup("#creatorNameDataLabel");
        opinionLabel = (Label) internalTaskDetailVBox.lookup("#opinionLabel");
        opinionDataLabel = (Text) internalTaskDetailVBox.lookup("#opinionDataLabel");
        
        setText(null);
        initialI18N();
        
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
                TaskDataDetail taskDataDetail = (TaskDataDetail) item;
                try {
                    initTaskData(taskDataDetail);
                    setGraphic(internalTaskDetailVBox);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Even though this cell works with TaskDetailController_CucThue, an error
                    // leaves the screen through the static method of TaskDetailController.
                    TaskDetailController.onBackPressed();
                }
            } else {
                SearchDocumentDetailResult searchDocumentDetailResult = (SearchDocumentDetailResult) item;
                initDocData(searchDocumentDetailResult);
                setGraphic(internalTaskDetailVBox);
            }
        } else {
            setGraphic(null);
        }
    }

    /**
     * Creation date and creator captions are fixed literals; the other captions come from the
     * bundle.
     */
    public void initialI18N() {
        docNumberFullInternalLabel.setText(taskInternalDocDetailBundle.getString("docnumberfullinternal"));
        docTypeNameLabel.setText(taskInternalDocDetailBundle.getString("doctypename"));
        createDateTimeLabel.setText("Ngày tạo: ");
        creatorNameLabel.setText("Người tạo: ");
        opinionLabel.setText(taskInternalDocDetailBundle.getString("opinion"));
    }

    /**
     * The opinion shown comes from the task's process content. The sender is not displayed but is
     * still written to the cache.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        docNumberFullDataLabel.setText(taskDataDetail.getDocNumberFull());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());
        creatorNameDataLabel.setText(taskDataDetail.getCreatorName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDateTime()));
        opinionDataLabel.setText(taskDataDetail.getProcessContent());

        if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
            ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
        }
        
        DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }

    /**
     * Unlike the task path, this path writes no sender_name to the cache.
     */
    public void initDocData(SearchDocumentDetailResult searchDocumentDetailResult) {
        docNumberFullDataLabel.setText(searchDocumentDetailResult.getDocNumberFull());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());
        creatorNameDataLabel.setText(searchDocumentDetailResult.getCreatorName());
        createDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getCreateDateTime()));
        opinionDataLabel.setText(searchDocumentDetailResult.getProcessContent());
        
        DocDetailHelpController.viewFiles(searchDocumentDetailResult.getAttachFile(), attachFileListView, taskInternalDocDetailBundle, attachFileVBox);
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }
    
}
