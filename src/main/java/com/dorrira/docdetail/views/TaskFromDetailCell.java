/*
 * Renders one document detail as a list cell, filled either from a task record (TaskDataDetail) or
 * from a search result (SearchDocumentDetailResult). The constructor loads a single layout from
 * docfromdetail.fxml, binds its nodes to fields by id lookup and sets their localized captions, so
 * every later update only rewrites values. updateItem picks the task or search path from
 * DocumentManager.DETAIL_TASK_VIEW and the item's type, then fills the text fields, check boxes
 * and priority images, rebuilds the reply, copy and transfer rows as hyperlinks, and hands
 * attached files to DocDetailHelpController.viewFiles. The cell writes the shown object's id, and
 * for tasks the sender, into the shared ServiceCache. Clicking a hyperlink stores the linked
 * record's keys there and then asks HelpSwitchView to change view.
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
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * The item type is Object because one cell serves two unrelated record types; updateItem casts
 * each item to the one it expects.
 */
public class TaskFromDetailCell extends CharmListCell<Object>  {
    
    private static final Logger LOGGER = Logger.getLogger(TaskFromDetailCell.class.getName());
    
    @FXML
    private VBox receivedTaskDetailVBox;
    @FXML
    private VBox attachFileVBox;
    /**
     * Filled through DocDetailHelpController.viewFiles together with attachFileVBox each time a
     * record is shown.
     */
    @FXML
    private CharmListView<AttachFile, String> attachFileListView;
    @FXML
    private Label numberOfSymbolLabel;
    @FXML
    private Label numberOfSymbolDataLabel;
    @FXML
    private Label briefContentDataLabel;
    @FXML
    private Label contactNameLabel;
    @FXML
    private Text contactNameDataLabel;
    @FXML
    private Label docNumberFullLabel;
    @FXML
    private Text docNumberFullDataLabel;
    @FXML
    private Label docTypeNameLabel;
    @FXML
    private Text docTypeNameDataLabel;
    @FXML
    private CheckBox documentPartyCheckBox;
    @FXML
    private CheckBox commandTypeDataCheckBox;
    @FXML
    private Label commandContentLabel;
    @FXML
    private Text commandContentDataLabel;
    @FXML
    private Label processOrgDueTimeLabel;
    @FXML
    private Text processOrgDueTimeDataLabel;
    @FXML
    private Label approvedDatePresidentTimeLabel;
    @FXML
    private Text approvedDatePresidentTimeDataLabel;
    @FXML
    private CheckBox overNetworkDataCheckBox;
    @FXML
    private CheckBox docLegalDataCheckBox;
    @FXML
    private Label processTypeNameLabel;
    @FXML
    private Text processTypeNameDataLabel;
    @FXML
    private Label signerNameLabel;
    @FXML
    private Text signerNameDataLabel;
    @FXML
    private Label publishDateTimeLabel;
    @FXML
    private Text publishDateTimeDataLabel;
    @FXML
    private Label senderLabel;
    @FXML
    private Text senderDataLabel;
    @FXML
    private Label sendDateTimeLabel;
    @FXML
    private Text sendDateTimeDataLabel;
    @FXML
    private Label processContentLabel;
    @FXML
    private Text processContentDataLabel;
    @FXML
    private Label processorNameLabel;
    @FXML
    private Text processorNameDataLabel;
    @FXML
    private Label receiveDateTimeLabel;
    @FXML
    private Text receiveDateTimeDataLabel;
    @FXML
    private Label contactLevelLabel;
    @FXML
    private Text contactLevelDataLabel;
    @FXML
    private Label docBookYearLabel;
    @FXML
    private Text docBookYearDataLabel;
    @FXML
    private Label pageCountLabel;
    @FXML
    private Text pageCountDataLabel;
    @FXML
    private Label creatorNameLabel;
    @FXML
    private Text creatorNameDataLabel;
    @FXML
    private Text noteContentDataLabel;
    @FXML
    private Label noteContentLabel;
    @FXML
    private Label docBookNameLabel;
    @FXML
    private Text docBookNameDataLabel;
    /**
     * Supplies the caption texts in initialI18N and is also passed to viewFiles; it must be set
     * before initParam runs.
     */
    private ResourceBundle taskFromDocDetailBundle;
    @FXML
    private Label processDueCommandTimeLabel;
    @FXML
    private Text processDueCommandTimeDataLabel;
    @FXML
    private ImageView urgencyImageView;
    @FXML
    private ImageView confidentialImageView;
    private HBox docSendReplyHBox;
    private Label docSendReplyLabel;
    private HBox docSendReplyNumberHBox;
    private HBox docSendCopyHBox;
    private Label docSendCopyLabel;
    private HBox docSendCopyNumberHBox;
    private HBox docSendTransferHBox;
    private Label docSendTransferLabel;
    private HBox docSendTransferNumberHBox;
    
    /**
     * Kept untyped and cast to TaskDetailController only when task mode or workflow transitions
     * need it.
     */
    private Object objectController;
    private TaskDetailController taskDetailController;
    
    /**
     * Each call parses the FXML again and returns a new tree. If the file cannot be loaded, it
     * logs at FINE level and returns an empty VBox instead of throwing.
     */
    public VBox getView() {
        try {
            return  (VBox) FXMLLoader.load(TaskFromDetailCell.class.getResource("docfromdetail.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.FINE,"Not found file docfromdetail.fxml");
        }
        return new VBox();
    }

    /**
     * The bundle is assigned before initParam because initParam ends by calling initialI18N, which
     * reads it.
     */
    public TaskFromDetailCell(Object _objectController, ResourceBundle bundle) {
        this.taskFromDocDetailBundle = bundle;
        initParam();
        this.objectController = _objectController;
        // In task mode (DETAIL_TASK_VIEW == 1) the controller is cast right away. In any other
        // mode the cast waits until initTaskData meets workflow transitions. Either way, an object
        // that is not a TaskDetailController causes a ClassCastException at the cast.
        if (DocumentManager.DETAIL_TASK_VIEW == 1) { 
            this.taskDetailController = (TaskDetailController) objectController;
        }
    }
    
    /**
     * Each lookup("#id") searches the freshly loaded tree for the node with that id. Each cast
     * must match the node type declared in the FXML, or this method throws ClassCastException. The
     * order matters: the root must be loaded first and the lookups done before initialI18N.
     */
    public void initParam(){
        receivedTaskDetailVBox = getView();
        attachFileVBox = (VBox) receivedTaskDetailVBox.lookup("#attachFileVBox");
        attachFileListView = (CharmListView) receivedTaskDetailVBox.lookup("#attachFileListView");
        numberOfSymbolLabel = (Label) receivedTaskDetailVBox.lookup("#numberOfSymbolLabel");
        numberOfSymbolDataLabel = (Label) receivedTaskDetailVBox.lookup("#numberOfSymbolDataLabel");
        briefContentDataLabel = (Label) receivedTaskDetailVBox.lookup("#briefContentDataLabel");                  
        contactNameLabel = (Label) receivedTaskDetailVBox.lookup("#contactNameLabel");
        contactNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#contactNameDataLabel");
        docNumberFullLabel = (Label) receivedTaskDetailVBox.lookup("#docNumberFullLabel");
        docNumberFullDataLabel = (Text) receivedTaskDetailVBox.lookup("#docNumberFullDataLabel");        
        docTypeNameLabel = (Label) receivedTaskDetailVBox.lookup("#docTypeNameLabel");
        docTypeNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#docTypeNameDataLabel");        
        documentPartyCheckBox = (CheckBox) receivedTaskDetailVBox.lookup("#documentPartyCheckBox");
        // The party check box is shown and given layout space only when the shared group-doc-type
        // list has entries. Otherwise it keeps whatever visibility the FXML gives it.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()){
            documentPartyCheckBox.setVisible(true);
            documentPartyCheckBox.setManaged(true);
        }
        commandTypeDataCheckBox = (CheckBox) receivedTaskDetailVBox.lookup("#commandTypeDataCheckBox");
        commandContentLabel = (Label) receivedTaskDetailVBox.lookup("#commandContentLabel");
        commandContentDataLabel = (Text) receivedTaskDetailVBox.lookup("#commandContentDataLabel");
        processOrgDueTimeLabel = (Label) receivedTaskDetailVBox.lookup("#processOrgDueTimeLabel");
        processOrgDueTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#processOrgDueTimeDataLabel");
        approvedDatePresidentTimeLabel = (Label) receivedTaskDetailVBox.lookup("#approvedDatePresidentTimeLabel");
        approvedDatePresidentTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#approvedDatePresidentTimeDataLabel");
        overNetworkDataCheckBox = (CheckBox) receivedTaskDetailVBox.lookup("#overNetworkDataCheckBox");
        docLegalDataCheckBox = (CheckBox) receivedTaskDetailVBox.lookup("#docLegalDataCheckBox");
        processTypeNameLabel = (Label) receivedTaskDetailVBox.lookup("#processTypeNameLabel");
        processTypeNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#processTypeNameDataLabel");
        signerNameLabel = (Label) receivedTaskDetailVBox.lookup("#signerNameLabel");        
        signerNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#signerNameDataLabel");
        publishDateTimeLabel = (Label) receivedTaskDetailVBox.lookup("#publishDateTimeLabel");        
        publishDateTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#publishDateTimeDataLabel");
        senderLabel = (Label) receivedTaskDetailVBox.lookup("#senderLabel");        
        senderDataLabel = (Text) receivedTaskDetailVBox.lookup("#senderDataLabel");
        sendDateTimeLabel = (Label) receivedTaskDetailVBox.lookup("#sendDateTimeLabel");        
        sendDateTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#sendDateTimeDataLabel");
        processContentLabel = (Label) receivedTaskDetailVBox.lookup("#processContentLabel");        
        processContentDataLabel = (Text) receivedTaskDetailVBox.lookup("#processContentDataLabel");
        processorNameLabel = (Label) receivedTaskDetailVBox.lookup("#processorNameLabel");
        processorNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#processorNameDataLabel");
        receiveDateTimeLabel = (Label) receivedTaskDetailVBox.lookup("#receiveDateTimeLabel");
        receiveDateTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#receiveDateTimeDataLabel");
        contactLevelLabel = (Label) receivedTaskDetailVBox.lookup("#contactLevelLabel");
        contactLevelDataLabel = (Text) receivedTaskDetailVBox.lookup("#contactLevelDataLabel");
        docBookYearLabel = (Label) receivedTaskDetailVBox.lookup("#docBookYearLabel");
        docBookYearDataLabel = (Text) receivedTaskDetailVBox.lookup("#docBookYearDataLabel");
        pageCountLabel = (Label) receivedTaskDetailVBox.lookup("#pageCountLabel");
        pageCountDataLabel = (Text) receivedTaskDetailVBox.lookup("#pageCountDataLabel");
        creatorNameLabel = (Label) receivedTaskDetailVBox.lookup("#creatorNameLabel");
        creatorNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#creatorNameDataLabel");
        noteContentDataLabel  = (Text) receivedTaskDetailVBox.lookup("#noteContentDataLabel");
        noteContentLabel = (Label) receivedTaskDetailVBox.lookup("#noteContentLabel");
        docBookNameLabel = (Label) receivedTaskDetailVBox.lookup("#docBookNameLabel");
        docBookNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#docBookNameDataLabel");
        processDueCommandTimeLabel = (Label) receivedTaskDetailVBox.lookup("#processDueCommandTimeLabel");
        processDueCommandTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#processDueCommandTimeDataLabel");
        urgencyImageView = (ImageView) receivedTaskDetailVBox.lookup("#urgencyImageView");
        confidentialImageView = (ImageView) receivedTaskDetailVBox.lookup("#confidentialImageView");
        
        docSendReplyHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendReplyHBox");  
        docSendReplyLabel = (Label) receivedTaskDetailVBox.lookup("#docSendReplyLabel");  
        docSendReplyNumberHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendReplyNumberHBox");
        
        docSendCopyHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendCopyHBox");  
        docSendCopyLabel = (Label) receivedTaskDetailVBox.lookup("#docSendCopyLabel");  
        docSendCopyNumberHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendCopyNumberHBox");
        
        docSendTransferHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendTransferHBox");  
        docSendTransferLabel = (Label) receivedTaskDetailVBox.lookup("#docSendTransferLabel");  
        docSendTransferNumberHBox = (HBox) receivedTaskDetailVBox.lookup("#docSendTransferNumberHBox");  
                
        // Clears the cell's own text so that only the graphic set in updateItem is displayed.
        setText(null);
        // set i18n
        initialI18N();
    }
        
    /**
     * Called by the list whenever the cell is bound to a new item or emptied. The cell object is
     * reused, so every field must be overwritten for the new item.
     */
    @Override
    public void updateItem(Object item, boolean empty) {
        // The super call must come first so that the cell's item and empty state are updated
        // before the graphic is chosen.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // The search path runs only outside task mode and only for a non-TaskDataDetail item.
            // For example, with DETAIL_TASK_VIEW = 0, a SearchDocumentDetailResult goes to
            // initDocData, a TaskDataDetail goes to the else branch, and with DETAIL_TASK_VIEW = 1
            // every item goes to the else branch.
            if (DocumentManager.DETAIL_TASK_VIEW != 1 && !(item instanceof TaskDataDetail)){
                SearchDocumentDetailResult searchResult = (SearchDocumentDetailResult) item;
                initDocData(searchResult);
                setGraphic(receivedTaskDetailVBox);
            } else {
                TaskDataDetail  taskData = (TaskDataDetail) item;
                // If filling a task record throws anything, the stack trace is printed and
                // TaskDetailController.onBackPressed is called. In that case setGraphic is skipped
                // for this item.
                try {
                    initTaskData(taskData);
                    setGraphic(receivedTaskDetailVBox);
                } catch (Exception e) {
                    e.printStackTrace();
                    TaskDetailController.onBackPressed();
                }
            }
        } else {
            // For a null or empty item the graphic is removed, so a recycled cell does not keep
            // showing the previous record.
            setGraphic(null);
        }
    }

    /**
     * Sets only the caption labels and check-box texts; the value fields are filled per item.
     * ResourceBundle.getString throws MissingResourceException for any key the bundle lacks, which
     * would abort construction.
     */
    public void initialI18N(){
        numberOfSymbolLabel.setText(taskFromDocDetailBundle.getString("numberofsymbol"));
        contactNameLabel.setText(taskFromDocDetailBundle.getString("contactname"));
        docNumberFullLabel.setText(taskFromDocDetailBundle.getString("docnumberfull"));
        docTypeNameLabel.setText(taskFromDocDetailBundle.getString("doctypename"));
        documentPartyCheckBox.setText(taskFromDocDetailBundle.getString("documentParty"));
        commandTypeDataCheckBox.setText(taskFromDocDetailBundle.getString("commandtype"));
        commandContentLabel.setText(taskFromDocDetailBundle.getString("commandcontent"));
        processOrgDueTimeLabel.setText(taskFromDocDetailBundle.getString("processdueorgtime"));
        approvedDatePresidentTimeLabel.setText(taskFromDocDetailBundle.getString("approveddatepresidenttime"));
        overNetworkDataCheckBox.setText(taskFromDocDetailBundle.getString("overnetwork"));
        docLegalDataCheckBox.setText(taskFromDocDetailBundle.getString("doclegal"));
        processTypeNameLabel.setText(taskFromDocDetailBundle.getString("processtypename"));
        signerNameLabel.setText(taskFromDocDetailBundle.getString("signername"));
        publishDateTimeLabel.setText(taskFromDocDetailBundle.getString("publishdatetime"));
        senderLabel.setText(taskFromDocDetailBundle.getString("sender"));
        sendDateTimeLabel.setText(taskFromDocDetailBundle.getString("senddatetime"));
        processContentLabel.setText(taskFromDocDetailBundle.getString("processcontent"));
        processorNameLabel.setText(taskFromDocDetailBundle.getString("processorname"));
        receiveDateTimeLabel.setText(taskFromDocDetailBundle.getString("receivedatetime"));
        contactLevelLabel.setText(taskFromDocDetailBundle.getString("contactlevel"));
        docBookYearLabel.setText(taskFromDocDetailBundle.getString("docbookyear"));
        pageCountLabel.setText(taskFromDocDetailBundle.getString("pagecount"));
        creatorNameLabel.setText(taskFromDocDetailBundle.getString("creator"));
        noteContentLabel.setText(taskFromDocDetailBundle.getString("notecontent"));
        docBookNameLabel.setText(taskFromDocDetailBundle.getString("docbookname"));
        processDueCommandTimeLabel.setText(taskFromDocDetailBundle.getString("processDueCommandTime"));
        docSendReplyLabel.setText(taskFromDocDetailBundle.getString("docSendReply"));
        docSendCopyLabel.setText(taskFromDocDetailBundle.getString("docSendCopy"));
        docSendTransferLabel.setText(taskFromDocDetailBundle.getString("docSendTransfer"));
    }
    
    /**
     * Copies each task field into its matching node. After that it may pass workflow transitions
     * to the controller, rebuilds the send-result rows and attachments, and records sender,
     * contact and object id in ServiceCache.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        numberOfSymbolDataLabel.setText(taskDataDetail.getNumberOfSymbol());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        docNumberFullDataLabel.setText(taskDataDetail.getDocNumberFull());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());
        
        documentPartyCheckBox.setSelected(taskDataDetail.isDocumentParty());
        commandTypeDataCheckBox.setSelected(taskDataDetail.isCommandType());
        // Due and publish times use the day-month-year formatter, while approved, send and receive
        // times use getDateStringFromMillis. Both DateUtils methods take the value as
        // milliseconds.
        processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getProcessDueOrgTime()));
        approvedDatePresidentTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getApprovedDatePresidentTime()));
        
        overNetworkDataCheckBox.setSelected(taskDataDetail.isOverNetwork());
        docLegalDataCheckBox.setSelected(taskDataDetail.isDocLegal());
        publishDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getPublishDateTime()));
        
        senderDataLabel.setText(taskDataDetail.getSender());
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));
        receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getReceiveDateTime()));
        processDueCommandTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getProcessDueCommandTime()));
        // Year and page count are turned into text with String.valueOf; for an int year of 2020
        // the label reads "2020".
        docBookYearDataLabel.setText(String.valueOf(taskDataDetail.getDocBookYear()));
        pageCountDataLabel.setText(String.valueOf(taskDataDetail.getPageCount()));
        creatorNameDataLabel.setText(taskDataDetail.getCreatorName());
        noteContentDataLabel.setText(taskDataDetail.getNoteContent());
        
        // The same helper sets both images; each gets its own code, urgency for one and
        // confidentiality for the other.
        ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, taskDataDetail.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, taskDataDetail.getConfidentialCode());
        
        docBookNameDataLabel.setText(taskDataDetail.getDocBookName());
        contactNameDataLabel.setText(taskDataDetail.getContactName());
        contactLevelDataLabel.setText(taskDataDetail.getContactLevel());
        signerNameDataLabel.setText(taskDataDetail.getSignerName());
        
        processTypeNameDataLabel.setText(taskDataDetail.getProcessTypeName());
        processContentDataLabel.setText(taskDataDetail.getProcessContent());
        commandContentDataLabel.setText(taskDataDetail.getCommandContent());
        processorNameDataLabel.setText(taskDataDetail.getProcessorName());
                
        // Transitions are passed on only when the list has entries. isEmpty is called directly, so
        // the getter must not return null.
        if (!taskDataDetail.getWorkflowTransition().isEmpty()){                    
            ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            // Outside task mode the field is still null at this point, so the controller is cast
            // here on first need and then kept for later items.
            if (taskDetailController == null) {
                this.taskDetailController = (TaskDetailController) objectController;
            }
            // Gives the controller an observable copy of the transitions.
            taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
        }
        
        // Create document send result 
        createDocSendResultHBox(taskDataDetail);
        
        // Create attach file
        DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), this.attachFileListView, taskFromDocDetailBundle, this.attachFileVBox);
        
        // Update key values for sender and organization
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        // The keys "sender_name" and "sender_org" are written only on the task path; initDocData
        // writes neither.
        ServiceCache.setKeyValue("sender_org", taskDataDetail.getContactName());
        // "objectId" is also written by initDocData, so after each update it holds the id of the
        // record this cell rendered last, stored as decimal text.
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }
    
    /**
     * Same mapping as initTaskData for a search result, with three differences: no workflow
     * transitions, no sender keys in ServiceCache, and the page count is used as returned, without
     * conversion.
     */
    public void initDocData(SearchDocumentDetailResult  searchDocumentDetailResult) {
        numberOfSymbolDataLabel.setText(searchDocumentDetailResult.getNumberOfSymbol());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        docNumberFullDataLabel.setText(searchDocumentDetailResult.getDocNumberFull());
        
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());
        processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getProcessDueOrgTime()));
        approvedDatePresidentTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getApprovedDatePresidentTime()));
        
        publishDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getPublishDateTime()));        
        receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getReceiveDateTime()));
        processDueCommandTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getProcessDueCommandTime()));      
        
        // Appending "" gives the same decimal text as String.valueOf, for example 2021 becomes
        // "2021".
        docBookYearDataLabel.setText(searchDocumentDetailResult.getDocBookYear() + "");
        // The search result's page count is passed straight to setText, unlike the task path,
        // which converts it with String.valueOf.
        pageCountDataLabel.setText(searchDocumentDetailResult.getPageCount());
        creatorNameDataLabel.setText(searchDocumentDetailResult.getCreatorName());
        noteContentDataLabel.setText(searchDocumentDetailResult.getNoteContent());
        
        documentPartyCheckBox.setSelected(searchDocumentDetailResult.isDocumentParty());
        commandTypeDataCheckBox.setSelected(searchDocumentDetailResult.isCommandType());
        overNetworkDataCheckBox.setSelected(searchDocumentDetailResult.isOverNetwork());
        docLegalDataCheckBox.setSelected(searchDocumentDetailResult.isDocLegal());
        
        docBookNameDataLabel.setText(searchDocumentDetailResult.getDocBookName());
        contactNameDataLabel.setText(searchDocumentDetailResult.getContactName());
        contactLevelDataLabel.setText(searchDocumentDetailResult.getContactLevel());
        
        senderDataLabel.setText(searchDocumentDetailResult.getSender());
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getSendDateTime()));
        signerNameDataLabel.setText(searchDocumentDetailResult.getSignerName());
        processTypeNameDataLabel.setText(searchDocumentDetailResult.getProcessTypeName());
        processContentDataLabel.setText(searchDocumentDetailResult.getProcessContent());
        commandContentDataLabel.setText(searchDocumentDetailResult.getCommandContent());
        processorNameDataLabel.setText(searchDocumentDetailResult.getProcessorName());
                
        // Create document send result 
        createDocSendResultSearchHBox(searchDocumentDetailResult);
                        
        ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, searchDocumentDetailResult.getUrgencyCode());
        ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, searchDocumentDetailResult.getConfidentialCode());
        
        // Create attach file
        DocDetailHelpController.viewFiles(searchDocumentDetailResult.getAttachFile(), this.attachFileListView, taskFromDocDetailBundle, this.attachFileVBox);

        
        // Only the object id goes into the cache on this path.
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }
    
    
    /**
     * Shows or hides the whole detail tree. Only visibility changes, so the layout keeps its space
     * even while hidden.
     */
    public void visiableViewMain(boolean isCheck){
        if (isCheck){
            receivedTaskDetailVBox.setVisible(true);
        } else {
            receivedTaskDetailVBox.setVisible(false);
        }
    }

    /**
     * Every row is hidden and emptied first, then switched on only for a non-null, non-empty
     * list.
     */
    private void createDocSendResultHBox(TaskDataDetail taskDataDetail) {
        // The reset matters because cells are reused: without it, a row or links from the previous
        // item would stay visible when the new item's list is null or empty.
        hideDocSendRows();
        // Visible and managed are set together, so the row both paints and takes layout space;
        // then its links are rebuilt from the list.
        if (taskDataDetail.getDocSendReplys() != null && taskDataDetail.getDocSendReplys().isEmpty() == false){
            docSendReplyHBox.setVisible(true);
            docSendReplyHBox.setManaged(true);
            createDocSendNumberHyperlink(taskDataDetail.getDocSendReplys(), docSendReplyNumberHBox);
        }        
        if (taskDataDetail.getDocSendCopys() != null && taskDataDetail.getDocSendCopys().isEmpty() == false){
            docSendCopyHBox.setVisible(true);
            docSendCopyHBox.setManaged(true);
            createDocSendNumberHyperlink(taskDataDetail.getDocSendCopys(), docSendCopyNumberHBox);
        }        
        if (taskDataDetail.getDocSendTransfers() != null && taskDataDetail.getDocSendTransfers().isEmpty() == false){
            docSendTransferHBox.setVisible(true);
            docSendTransferHBox.setManaged(true);
            createDocSendNumberHyperlink(taskDataDetail.getDocSendTransfers(), docSendTransferNumberHBox);
        }        
    }
    
    /**
     * setManaged(false) takes each row out of layout so it leaves no gap. Clearing the number
     * boxes drops the old hyperlinks along with their click handlers.
     */
    private void hideDocSendRows() {
        docSendReplyHBox.setVisible(false);
        docSendReplyHBox.setManaged(false);
        docSendReplyNumberHBox.getChildren().clear();
        docSendCopyHBox.setVisible(false);
        docSendCopyHBox.setManaged(false);
        docSendCopyNumberHBox.getChildren().clear();
        docSendTransferHBox.setVisible(false);
        docSendTransferHBox.setManaged(false);
        docSendTransferNumberHBox.getChildren().clear();
    }
    
    /**
     * Adds one hyperlink per entry, labelled with its doc code, followed by a one-space Label as a
     * separator. Three entries therefore give six children. The box is cleared first, so it never
     * holds duplicates even when called on its own.
     */
    private void createDocSendNumberHyperlink(List<TaskDataDetail> docSends, HBox numberBox){
        numberBox.getChildren().clear();
        for (TaskDataDetail taskDataDetail: docSends){
            Hyperlink hyperlink = new Hyperlink();
            hyperlink.setText(taskDataDetail.getDocCode());
            hyperlink.setStyle("-fx-text-fill: #0592ff");
            // The lambda captures the loop's current entry, so each link opens its own record, not
            // the last one in the list.
            hyperlink.setOnAction(event -> {
                gotoDetailDocSendTask(taskDataDetail);
            });
            numberBox.getChildren().add(hyperlink);
            numberBox.getChildren().add(new Label(" "));
        }
    }
    
    /**
     * Stores the linked task's id, type and partition value under the "_docsend" keys, then
     * requests the "taskdetaildocsendresult" view. The keys are written before the switch is
     * requested.
     */
    private void gotoDetailDocSendTask(TaskDataDetail taskDataDetail){
        ServiceCache.setKeyValue("search_id_docsend", String.valueOf(taskDataDetail.getObjectId()));
        ServiceCache.setKeyValue("search_type_docsend", String.valueOf(taskDataDetail.getObjectType()));
        ServiceCache.setKeyValue("partitionValue_docsend", taskDataDetail.getPartitionValue());
        HelpSwitchView.prepareEventGoToNext("taskdetaildocsendresult");
    }

    /**
     * Same rules as createDocSendResultHBox, applied to a search result. Rows are shown only for
     * non-null, non-empty lists and hidden otherwise.
     */
    private void createDocSendResultSearchHBox(SearchDocumentDetailResult searchDocumentDetailResult) {
        // The same reset as on the task path, so rows from an earlier item do not survive cell
        // reuse.
        hideDocSendRows();
        if (searchDocumentDetailResult.getDocSendReplys() != null && searchDocumentDetailResult.getDocSendReplys().isEmpty() == false){
            docSendReplyHBox.setVisible(true);
            docSendReplyHBox.setManaged(true);
            createDocSendNumberSearchHyperlink(searchDocumentDetailResult.getDocSendReplys(), docSendReplyNumberHBox);
        }        
        if (searchDocumentDetailResult.getDocSendCopys() != null && searchDocumentDetailResult.getDocSendCopys().isEmpty() == false){
            docSendCopyHBox.setVisible(true);
            docSendCopyHBox.setManaged(true);
            createDocSendNumberSearchHyperlink(searchDocumentDetailResult.getDocSendCopys(), docSendCopyNumberHBox);
        }        
        if (searchDocumentDetailResult.getDocSendTransfers()!= null && searchDocumentDetailResult.getDocSendTransfers().isEmpty() == false){
            docSendTransferHBox.setVisible(true);
            docSendTransferHBox.setManaged(true);
            createDocSendNumberSearchHyperlink(searchDocumentDetailResult.getDocSendTransfers(), docSendTransferNumberHBox);
        }             
    }
    
    /**
     * Same layout as createDocSendNumberHyperlink, one link plus a space label per entry, but each
     * link routes to the search-result view.
     */
    private void createDocSendNumberSearchHyperlink(List<SearchDocumentDetailResult> docSends, HBox numberBox){
        numberBox.getChildren().clear();
        for (SearchDocumentDetailResult searchDocumentDetailResult: docSends){
            Hyperlink hyperlink = new Hyperlink();
            hyperlink.setText(searchDocumentDetailResult.getDocCode());
            hyperlink.setStyle("-fx-text-fill: #0592ff");
            hyperlink.setOnAction(event -> {
                gotoDetailDocSendSearch(searchDocumentDetailResult);
            });
            numberBox.getChildren().add(hyperlink);
            numberBox.getChildren().add(new Label(" "));
        }
    }
    
    /**
     * Writes the same three "_docsend" keys as gotoDetailDocSendTask, so whichever link was
     * clicked last overwrites them. The only difference is the target view,
     * "searchdetaildocsendresult".
     */
    private void gotoDetailDocSendSearch(SearchDocumentDetailResult searchDocumentDetailResult){
        ServiceCache.setKeyValue("search_id_docsend", String.valueOf(searchDocumentDetailResult.getObjectId()));
        ServiceCache.setKeyValue("search_type_docsend", String.valueOf(searchDocumentDetailResult.getObjectType()));
        ServiceCache.setKeyValue("partitionValue_docsend", searchDocumentDetailResult.getPartitionValue());
        HelpSwitchView.prepareEventGoToNext("searchdetaildocsendresult");
    } 
}
