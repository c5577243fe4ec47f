/*
 * Shows one document's detail inside a list cell, filling a single FXML layout that each cell
 * loads once. The two-argument constructor loads the layout, finds each node by id and sets the
 * captions. updateItem then fills those nodes either from a task record or from a document search
 * result. The choice follows DocumentManager.DETAIL_TASK_VIEW, the same flag that decides whether
 * the constructor keeps the task detail controller. Filling also writes the object id into
 * ServiceCache, and for tasks it writes the sender fields too and passes any workflow transitions
 * to that controller.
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
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Every item shown by this cell reuses the same layout tree held in sentTaskDetailVBox, so each
 * fill must overwrite every field it shows.
 */
public class DocToDetailCell_CucThue extends CharmListCell<Object> {

    private static final Logger LOGGER = Logger.getLogger(DocToDetailCell_CucThue.class.getName());
    /**
     * These fields are not injected into this instance by getView's static FXMLLoader.load call;
     * initParam assigns each one through a node lookup.
     */
    @FXML
    private CharmListView<AttachFile, String> attachFileListView;

    @FXML
    private VBox attachFileVBox;

    @FXML
    private Label briefContentDataLabel;

    @FXML
    private ImageView confidentialImageView;

    @FXML
    private Text creatorNameDataLabel;

    @FXML
    private Label creatorNameLabel;

    @FXML
    private Label docCodeDataLabel;

    @FXML
    private Label docCodeLabel;

    @FXML
    private Text docTypeNameDataLabel;

    @FXML
    private Label docTypeNameLabel;

    @FXML
    private Text opinionDataLabel;

    @FXML
    private Label opinionLabel;

    @FXML
    private Text placeReceiveNameDataLabel;

    @FXML
    private Label placeReceiveNameLabel;

    @FXML
    private Text publishSignerNameDataLabel;

    @FXML
    private Label publishSignerNameLabel;

    @FXML
    private VBox sentTaskDetailVBox;

    @FXML
    private ImageView urgencyImageView;

    private ResourceBundle taskToDocDetailBundle;

    private TaskDetailController_CucThue taskDetailController;

    /**
     * Leaves every node field null because initParam never runs, so only the two-argument
     * constructor gives a cell that updateItem can fill.
     */
    public DocToDetailCell_CucThue() {
    }

    /**
     * If loading fails, an empty VBox is returned, and the id lookups in initParam then find
     * nothing.
     */
    public VBox getView() {

        VBox vBox;

        try {
            vBox = (VBox) FXMLLoader.load(DocToDetailCell_CucThue.class.getResource("doctodetail-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file senttaskdetail.fxml");
            vBox = new VBox();
        }

        return vBox;
    }

    /**
     * detailController is only cast and kept when DETAIL_TASK_VIEW is 1; otherwise
     * taskDetailController stays null, which is fine because only the task path uses it.
     */
    public DocToDetailCell_CucThue(Object detailController, ResourceBundle bundle) {

        this.taskToDocDetailBundle = bundle;

        // Must run before anything reads the node fields, since it is what assigns them.
        initParam();

        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            this.taskDetailController = (TaskDetailController_CucThue) detailController;
        }
    }

    private void initParam() {

        sentTaskDetailVBox = getView();
        // Node.lookup also matches the node it is called on, so the loaded root is kept if it
        // carries this id; otherwise the matching descendant becomes the root for every later
        // lookup.
        sentTaskDetailVBox = (VBox) sentTaskDetailVBox.lookup("#sentTaskDetailVBox");

        attachFileVBox = (VBox) sentTaskDetailVBox.lookup("#attachFileVBox");
        this.attachFileListView = (CharmListView<AttachFile, String>) sentTaskDetailVBox.lookup("#attachFileListView");
        this.docCodeLabel = (Label) sentTaskDetailVBox.lookup("#docCodeLabel");
        this.docCodeDataLabel = (Label) sentTaskDetailVBox.lookup("#docCodeDataLabel");
        this.briefContentDataLabel = (Label) sentTaskDetailVBox.lookup("#briefContentDataLabel");
        this.creatorNameLabel = (Label) sentTaskDetailVBox.lookup("#creatorNameLabel");
        this.creatorNameDataLabel = (Text) sentTaskDetailVBox.lookup("#creatorNameDataLabel");
        this.publishSignerNameLabel = (Label) sentTaskDetailVBox.lookup("#publishSignerNameLabel");
        this.publishSignerNameDataLabel = (Text) sentTaskDetailVBox.lookup("#publishSignerNameDataLabel");
        this.placeReceiveNameLabel = (Label) sentTaskDetailVBox.lookup("#placeReceiveNameLabel");
        this.placeReceiveNameDataLabel = (Text) sentTaskDetailVBox.lookup("#placeReceiveNameDataLabel");
        this.docTypeNameLabel = (Label) sentTaskDetailVBox.lookup("#docTypeNameLabel");
        this.docTypeNameDataLabel = (Text) sentTaskDetailVBox.lookup("#docTypeNameDataLabel");
        this.urgencyImageView = (ImageView) sentTaskDetailVBox.lookup("#urgencyImageView");
        this.confidentialImageView = (ImageView) sentTaskDetailVBox.lookup("#confidentialImageView");
        this.opinionLabel = (Label) sentTaskDetailVBox.lookup("#opinionLabel");
        this.opinionDataLabel = (Text) sentTaskDetailVBox.lookup("#opinionDataLabel");

        // Clears the cell's text so only the graphic shows.
        setText(null);
        initialI18N();
    }

    /**
     * The item is cast without a type check, so its runtime type must match the DETAIL_TASK_VIEW
     * flag or a ClassCastException follows.
     */
    @Override
    public void updateItem(Object item, boolean empty) {

        super.updateItem(item, empty);

        if (item != null && !empty) { // <== test for null item and empty parameter

            if (DocumentManager.DETAIL_TASK_VIEW == 1) {

                // The cast sits outside the try, so a wrong item type is not handled by the catch
                // below.
                TaskDataDetail taskData = (TaskDataDetail) item;
                try {

                    // init value
                    initTaskData(taskData);

                    // set info to layout
                    setGraphic(sentTaskDetailVBox);

                } catch (Exception ex) {
                	 ex.printStackTrace();
                    // Any failure while filling a task leaves the detail screen through the
                    // controller's static back action, and the graphic is not set.
                    TaskDetailController.onBackPressed();
                }
            } else {
                SearchDocumentDetailResult doc = (SearchDocumentDetailResult) item;
                // init value
                initDocData(doc);
                // set into layout
                setGraphic(sentTaskDetailVBox);
            }
        } else {
            // Empty or null rows drop the graphic so a reused cell does not keep showing old
            // content.
            setGraphic(null);
        }
    }

    // set all data for all labels
    public void initialI18N() {
        // The bundle must contain the keys doccode, publishsignername, doctypename and opinion, or
        // getString throws MissingResourceException.
        this.docCodeLabel.setText(this.taskToDocDetailBundle.getString("doccode"));
        // The creator and receiving-place captions are set from fixed literals instead of from the
        // bundle.
        this.creatorNameLabel.setText("Người tạo: ");
        this.publishSignerNameLabel.setText(this.taskToDocDetailBundle.getString("publishsignername"));
        this.placeReceiveNameLabel.setText("Nơi nhận: ");
        this.docTypeNameLabel.setText(this.taskToDocDetailBundle.getString("doctypename"));
        this.opinionLabel.setText(this.taskToDocDetailBundle.getString("opinion"));
    }

    // init data sent task values
    public void initTaskData(TaskDataDetail taskData) {

        this.docCodeDataLabel.setText(taskData.getDocCode());
        this.briefContentDataLabel.setText(taskData.getBriefContent());
        this.creatorNameDataLabel.setText(taskData.getCreatorName());
        this.placeReceiveNameDataLabel.setText(taskData.getRecipientName());
        this.publishSignerNameDataLabel.setText(taskData.getPublishSignerName());
        this.docTypeNameDataLabel.setText(taskData.getDocTypeName());
        this.opinionDataLabel.setText(taskData.getProcessContent());

        ComponentUtils.setUrgentAndConfidentialImageByCode(this.urgencyImageView, taskData.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(this.confidentialImageView, taskData.getConfidentialCode());

        // Transitions go to the controller only when the list is non-empty; an empty list leaves
        // the controller untouched.
        if (!taskData.getWorkflowTransition().isEmpty()) {
            ObservableList<WorkflowTransition> workflowTran = FXCollections.observableArrayList(taskData.getWorkflowTransition());
            this.taskDetailController.checkFabAndInitContentDialog(workflowTran);
        }

        // The attachment list, the resource bundle and the containing VBox are handed over
        // together so the helper can fill and size the file section.
        DocDetailHelpController.viewFiles(taskData.getAttachFile(), this.attachFileListView, this.taskToDocDetailBundle, this.attachFileVBox);

        // These keys are overwritten each time a task cell is filled, so ServiceCache holds the
        // values of the most recently shown task.
        ServiceCache.setKeyValue("sender_name", taskData.getSender());
        ServiceCache.setKeyValue("sender_org", taskData.getOrganizationName());
        ServiceCache.setKeyValue("objectId", String.valueOf(taskData.getObjectId()));
    }

    // init data doc data values
    public void initDocData(SearchDocumentDetailResult doc) {

        // A null document code becomes an empty label here, while the other text fields are passed
        // through as they come.
        this.docCodeDataLabel.setText(doc.getDocCode() == null ? "" : doc.getDocCode());
        this.briefContentDataLabel.setText(doc.getBriefContent());
        this.creatorNameDataLabel.setText(doc.getCreatorName());
        this.placeReceiveNameDataLabel.setText(doc.getRecipientName());
        this.publishSignerNameDataLabel.setText(doc.getPublishSignerName());
        this.docTypeNameDataLabel.setText(doc.getDocTypeName());
        this.opinionDataLabel.setText(doc.getProcessContent());

        ComponentUtils.setUrgentAndConfidentialImageByCode(this.urgencyImageView, doc.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(this.confidentialImageView, doc.getConfidentialCode());

        DocDetailHelpController.viewFiles(doc.getAttachFile(), this.attachFileListView, this.taskToDocDetailBundle, this.attachFileVBox);

        // Only objectId is written on this path, so any sender_name and sender_org values from an
        // earlier task stay in ServiceCache.
        ServiceCache.setKeyValue("objectId", String.valueOf(doc.getObjectId()));
    }

}
