/*
 * Renders one detail record as a list cell, reusing a single DocFromDetailBase node for every
 * item. The static DocumentManager.DETAIL_TASK_VIEW flag picks the mode: when 1, items are
 * TaskDataDetail and the task path also passes workflow transitions to the task controller and
 * caches sender data; otherwise items are SearchDocumentDetailResult and the sender, send-time,
 * process-content and processor boxes are concealed. Header texts are set from the bundle once at
 * construction, while updateItem refills the value controls on each reuse. Both paths end by
 * queuing the attachment rebuild on the FX thread and storing the item's objectId in ServiceCache.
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

import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/**
 * Typed as Object because the item class depends on the mode flag; an item that does not match the
 * flag fails with ClassCastException in updateItem.
 */
public class DocFromDetailCell extends CharmListCell<Object> {

    /**
     * Supplies the header texts and is also handed to DocDetailHelpController for the attachment
     * entries.
     */
    private ResourceBundle taskFromDocDetailBundle;

    /**
     * Single node holding all controls; every control field below is a reference into it, so
     * writing to a field changes what this cell displays.
     */
    private final DocFromDetailBase docFromDetailBase;

    /**
     * Filled by DocDetailHelpController with one entry per attachment.
     */
    private final VBox attachFileVBox;
    /**
     * Passed to the helper, which is given an empty list for it; attachment entries go into
     * attachFileVBox instead.
     */
    private final CharmListView<AttachFile, String> attachFileListView;

    private final Label numberOfSymbolLabel;
    private final Label numberOfSymbolDataLabel;
    /**
     * Holds the brief content; it has no header label, so initialI18N does not touch it.
     */
    private final Label briefContentDataLabel;
    
    private final Label contactNameLabel;
    private final Label contactNameDataLabel;
    
    private final Label docNumberFullLabel;
    private final Label docNumberFullDataLabel;

    private final Label docTypeNameLabel;
    private final Label docTypeNameDataLabel;

    private final Label commandTypeLabel;
    /**
     * Flags are shown as check boxes, set from isCommandType, isOverNetwork and isDocLegal in both
     * modes.
     */
    private final CheckBox commandTypeDataCheckBox;
    
    private final Label commandContentLabel;
    private final Label commandContentDataLabel;
    
    private final Label processOrgDueTimeLabel;
    private final Label processOrgDueTimeDataLabel;

    private final Label approvedDatePresidentTimeLabel;
    private final Label approvedDatePresidentTimeDataLabel;

    private final CheckBox overNetworkDataCheckBox;
    private final Label overNetworkLabel;
    
    private final CheckBox docLegalDataCheckBox;
    private final Label docLegalLabel;
    
    private final Label processTypeNameLabel;
    private final Label processTypeNameDataLabel;

    private final Label signerNameLabel;
    private final Label signerNameDataLabel;

    private final Label publishDateTimeLabel;
    private final Label publishDateTimeDataLabel;
    
    private final Label senderLabel;
    private final Label senderDataLabel;

    private final Label sendDateTimeLabel;
    private final Label sendDateTimeDataLabel;
    
    private final Label processContentLabel;
    private final Label processContentDataLabel;

    private final Label processorNameLabel;
    private final Label processorNameDataLabel;

    private final Label receiveDateTimeLabel;
    private final Label receiveDateTimeDataLabel;
    
    private final Label contactLevelLabel;
    private final Label contactLevelDataLabel;

    private final Label docBookYearLabel;
    private final Label docBookYearDataLabel;

    private final Label pageCountLabel;
    private final Label pageCountDataLabel;

    private final Label creatorNameLabel;
    private final Label creatorNameDataLabel;
    
    private final Label noteContentLabel;
    private final Label noteContentDataLabel;

    private final Label docBookNameLabel;
    private final Label docBookNameDataLabel;
    
    private final Label processDueCommandTimeLabel;
    private final Label processDueCommandTimeDataLabel;

    /**
     * These four boxes are concealed by initDocData in search mode; initTaskData writes their
     * labels but does not change the boxes' visibility.
     */
    private final VBox sendDateTimeVBox;
    
    private final VBox senderVBox;
    
    private final VBox processContentVBox;
    
    private final VBox processorNameVBox;

    /**
     * Assigned only when the mode flag is 1 at construction; initTaskData calls it whenever a task
     * has workflow transitions, so task mode depends on it being set.
     */
    private TaskDetailController taskDetailController;

    /**
     * Takes the controller as Object so search mode can pass any value; it is cast only in task
     * mode. Each cell builds its own DocFromDetailBase, so cells never share controls.
     */
    public DocFromDetailCell(Object taskDetailController, ResourceBundle taskFromDocDetailBundle) {
        super();
        this.taskFromDocDetailBundle = taskFromDocDetailBundle;
        docFromDetailBase = new DocFromDetailBase();
        attachFileVBox = docFromDetailBase.getAttachFileVBox();
        attachFileListView = docFromDetailBase.getAttachFileListView();
        
        numberOfSymbolLabel = docFromDetailBase.getNumberOfSymbolLabel();
        numberOfSymbolDataLabel = docFromDetailBase.getNumberOfSymbolDataLabel();
        briefContentDataLabel = docFromDetailBase.getBriefContentDataLabel();
        
        contactNameLabel = docFromDetailBase.getContactNameLabel();
        contactNameDataLabel = docFromDetailBase.getContactNameDataLabel();
        
        docNumberFullLabel = docFromDetailBase.getDocNumberFullLabel();
        docNumberFullDataLabel = docFromDetailBase.getDocNumberFullDataLabel();

        docTypeNameLabel = docFromDetailBase.getDocTypeNameLabel();
        docTypeNameDataLabel = docFromDetailBase.getDocTypeNameDataLabel();
        
        commandTypeLabel = docFromDetailBase.getCommandTypeLabel();
        commandTypeDataCheckBox = docFromDetailBase.getCommandTypeDataCheckBox();

        commandContentLabel = docFromDetailBase.getCommandContentLabel();
        commandContentDataLabel = docFromDetailBase.getCommandContentDataLabel();
        
        processOrgDueTimeLabel = docFromDetailBase.getProcessOrgDueTimeLabel();
        processOrgDueTimeDataLabel = docFromDetailBase.getProcessOrgDueTimeDataLabel();
        
        approvedDatePresidentTimeLabel = docFromDetailBase.getApprovedDatePresidentTimeLabel();
        approvedDatePresidentTimeDataLabel = docFromDetailBase.getApprovedDatePresidentTimeDataLabel();

        overNetworkDataCheckBox = docFromDetailBase.getOverNetworkDataCheckBox();
        overNetworkLabel = docFromDetailBase.getOverNetworkLabel();

        docLegalDataCheckBox = docFromDetailBase.getDocLegalDataCheckBox();
        docLegalLabel = docFromDetailBase.getDocLegalLabel();
        
        processTypeNameLabel = docFromDetailBase.getProcessTypeNameLabel();
        processTypeNameDataLabel = docFromDetailBase.getProcessTypeNameDataLabel();
        
        signerNameLabel = docFromDetailBase.getSignerNameLabel();
        signerNameDataLabel = docFromDetailBase.getSignerNameDataLabel();

        publishDateTimeLabel = docFromDetailBase.getPublishDateTimeLabel();
        publishDateTimeDataLabel = docFromDetailBase.getPublishDateTimeDataLabel();
        
        senderLabel = docFromDetailBase.getSenderLabel();
        senderDataLabel = docFromDetailBase.getSenderDataLabel();
        
        sendDateTimeLabel = docFromDetailBase.getSendDateTimeLabel();
        sendDateTimeDataLabel = docFromDetailBase.getSendDateTimeDataLabel();
        
        processContentLabel = docFromDetailBase.getProcessContentLabel();
        processContentDataLabel = docFromDetailBase.getProcessContentDataLabel();

        processorNameLabel = docFromDetailBase.getProcessorNameLabel();
        processorNameDataLabel = docFromDetailBase.getProcessorNameDataLabel();

        receiveDateTimeLabel = docFromDetailBase.getReceiveDateTimeLabel();
        receiveDateTimeDataLabel = docFromDetailBase.getReceiveDateTimeDataLabel();
        
        contactLevelLabel = docFromDetailBase.getContactLevelLabel();
        contactLevelDataLabel = docFromDetailBase.getContactLevelDataLabel();
        
        docBookYearLabel = docFromDetailBase.getDocBookYearLabel();
        docBookYearDataLabel = docFromDetailBase.getDocBookYearDataLabel();

        pageCountLabel = docFromDetailBase.getPageCountLabel();
        pageCountDataLabel = docFromDetailBase.getPageCountDataLabel();

        creatorNameLabel = docFromDetailBase.getCreatorNameLabel();
        creatorNameDataLabel = docFromDetailBase.getCreatorNameDataLabel();

        noteContentLabel = docFromDetailBase.getNoteContentLabel();
        noteContentDataLabel = docFromDetailBase.getNoteContentDataLabel();

        docBookNameLabel = docFromDetailBase.getDocBookNameLabel();
        docBookNameDataLabel = docFromDetailBase.getDocBookNameDataLabel();

        processDueCommandTimeLabel = docFromDetailBase.getProcessDueCommandTimeLabel();
        processDueCommandTimeDataLabel = docFromDetailBase.getProcessDueCommandTimeDataLabel();
        
        sendDateTimeVBox = docFromDetailBase.getSendDateTimeVBox();
        senderVBox = docFromDetailBase.getSenderVBox();
        processContentVBox = docFromDetailBase.getProcessContentVBox();
        processorNameVBox = docFromDetailBase.getProcessorNameVBox();
        
        
        // Clears any text so only the graphic renders; header labels are localized here once
        // because they do not vary between items.
        setText(null);
        initialI18N();
        // 1: the cell shows task details, otherwise document search details
        if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            this.taskDetailController = (TaskDetailController) taskDetailController;
        }
    }

    /**
     * Calls super first so the cell's item and empty state are updated before the graphic is set.
     * A null item or empty cell drops the graphic, so recycled blank rows show nothing; otherwise
     * the controls are refilled and the same base node is set again as the graphic.
     */
    @Override
    public void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // The flag is read again for every item, so it must agree with the mode seen at
            // construction.
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
                TaskDataDetail taskDataDetail = (TaskDataDetail) item;
                initTaskData(taskDataDetail);
                setGraphic(docFromDetailBase);
            } else {
                SearchDocumentDetailResult searchDocumentDetailResult = (SearchDocumentDetailResult) item;
                initDocData(searchDocumentDetailResult);
                setGraphic(docFromDetailBase);
            }
        } else {
            setGraphic(null);
        }
    }

    /**
     * Looks each header text up by key; ResourceBundle.getString throws MissingResourceException
     * for an absent key, and keys are case-sensitive, e.g. the mixed-case processDueCommandTime
     * key must match exactly.
     */
    public void initialI18N() {
        numberOfSymbolLabel.setText(taskFromDocDetailBundle.getString("numberofsymbol"));
        contactNameLabel.setText(taskFromDocDetailBundle.getString("contactname"));
        docNumberFullLabel.setText(taskFromDocDetailBundle.getString("docnumberfull"));
        docTypeNameLabel.setText(taskFromDocDetailBundle.getString("doctypename"));
        commandTypeLabel.setText(taskFromDocDetailBundle.getString("commandtype"));
        commandContentLabel.setText(taskFromDocDetailBundle.getString("commandcontent"));
        processOrgDueTimeLabel.setText(taskFromDocDetailBundle.getString("processdueorgtime"));
        approvedDatePresidentTimeLabel.setText(taskFromDocDetailBundle.getString("approveddatepresidenttime"));
        overNetworkLabel.setText(taskFromDocDetailBundle.getString("overnetwork"));
        docLegalLabel.setText(taskFromDocDetailBundle.getString("doclegal"));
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
    }

    /**
     * Fills every value control from a task. Optional texts go through
     * ComponentUtils.setVisibleDataLabel, the rest are set directly.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
        numberOfSymbolDataLabel.setText(taskDataDetail.getNumberOfSymbol());
        briefContentDataLabel.setText(taskDataDetail.getBriefContent());
        
        ComponentUtils.setVisibleDataLabel(contactNameDataLabel, taskDataDetail.getContactName());
        
        docNumberFullDataLabel.setText(taskDataDetail.getDocNumberFull());
        docTypeNameDataLabel.setText(taskDataDetail.getDocTypeName());

        commandTypeDataCheckBox.setSelected(taskDataDetail.isCommandType());
        
        ComponentUtils.setVisibleDataLabel(commandContentDataLabel, taskDataDetail.getCommandContent());

        // Due and publish dates use the day-month-year helper, while approval, send and receive
        // times use getDateStringFromMillis.
        processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getProcessDueOrgTime()));
        approvedDatePresidentTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getApprovedDatePresidentTime()));
        
        overNetworkDataCheckBox.setSelected(taskDataDetail.isOverNetwork());
        docLegalDataCheckBox.setSelected(taskDataDetail.isDocLegal());

        ComponentUtils.setVisibleDataLabel(processTypeNameDataLabel, taskDataDetail.getProcessTypeName());
        ComponentUtils.setVisibleDataLabel(signerNameDataLabel, taskDataDetail.getSignerName());
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, taskDataDetail.getDocBookName());

        publishDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getPublishDateTime()));

        senderDataLabel.setText(taskDataDetail.getSender());
        sendDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));
        
        ComponentUtils.setVisibleDataLabel(processContentDataLabel,  taskDataDetail.getProcessContent());

        ComponentUtils.setVisibleDataLabel(processorNameDataLabel, taskDataDetail.getProcessorName());

        receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getReceiveDateTime()));

        processDueCommandTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(taskDataDetail.getProcessDueCommandTime()));
        
        ComponentUtils.setVisibleDataLabel(contactLevelDataLabel, taskDataDetail.getContactLevel());

        // Year and page count are converted with String.valueOf before display, e.g. 12 shows as
        // "12".
        docBookYearDataLabel.setText(String.valueOf(taskDataDetail.getDocBookYear()));
        pageCountDataLabel.setText(String.valueOf(taskDataDetail.getPageCount()));
        creatorNameDataLabel.setText(taskDataDetail.getCreatorName());
        
        ComponentUtils.setVisibleDataLabel(noteContentDataLabel, taskDataDetail.getNoteContent());

        // Only a non-empty transition list reaches the controller, copied into a new
        // ObservableList; an empty list leaves the controller untouched.
        if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
            ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList(taskDataDetail.getWorkflowTransition());
            taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
        }

        List<AttachFile> attachFiles = taskDataDetail.getAttachFile();
        // Returns as soon as the rebuild is queued; the attachments change on the FX thread after
        // the cache writes below have run.
        DocDetailHelpController.viewFiles(attachFiles, attachFileListView, taskFromDocDetailBundle, attachFileVBox);

        // Stores the sender, the contact name as sender organisation, and the object id as
        // strings, e.g. an id of 42 is stored as "42".
        ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
        ServiceCache.setKeyValue("sender_org", taskDataDetail.getContactName());
        ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
    }

    /**
     * Fills the value controls from a search result in the same pattern as initTaskData, but with
     * no workflow step and no sender data.
     */
    public void initDocData(SearchDocumentDetailResult searchDocumentDetailResult) {
        ComponentUtils.setVisibleDataLabel(docBookNameDataLabel, searchDocumentDetailResult.getDocBookName());
        
        numberOfSymbolDataLabel.setText(searchDocumentDetailResult.getNumberOfSymbol());
        briefContentDataLabel.setText(searchDocumentDetailResult.getBriefContent());
        
        ComponentUtils.setVisibleDataLabel(contactNameDataLabel, searchDocumentDetailResult.getContactName());
        
        docNumberFullDataLabel.setText(searchDocumentDetailResult.getDocNumberFull());
        docTypeNameDataLabel.setText(searchDocumentDetailResult.getDocTypeName());

        processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getProcessDueOrgTime()));
        approvedDatePresidentTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getApprovedDatePresidentTime()));

        publishDateTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getPublishDateTime()));

        receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(searchDocumentDetailResult.getReceiveDateTime()));

        processDueCommandTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(searchDocumentDetailResult.getProcessDueCommandTime()));
        
        ComponentUtils.setVisibleDataLabel(processTypeNameDataLabel, searchDocumentDetailResult.getProcessTypeName());
        ComponentUtils.setVisibleDataLabel(signerNameDataLabel, searchDocumentDetailResult.getSignerName());
        ComponentUtils.setVisibleDataLabel(commandContentDataLabel, searchDocumentDetailResult.getCommandContent());

        // Search results supply no sender, send time, process content or processor, so their boxes
        // are concealed instead of filled.
        ComponentUtils.concealVBoxWithNoData(senderVBox);
        ComponentUtils.concealVBoxWithNoData(sendDateTimeVBox);
        ComponentUtils.concealVBoxWithNoData(processContentVBox);
        ComponentUtils.concealVBoxWithNoData(processorNameVBox);

        ComponentUtils.setVisibleDataLabel(contactLevelDataLabel, searchDocumentDetailResult.getContactLevel());
        
        // Concatenating with an empty string turns the year into text; getPageCount goes to
        // setText directly, so it already yields a String.
        docBookYearDataLabel.setText(searchDocumentDetailResult.getDocBookYear() + "");
        pageCountDataLabel.setText(searchDocumentDetailResult.getPageCount());
        creatorNameDataLabel.setText(searchDocumentDetailResult.getCreatorName());
        // Note content is set directly here, not through setVisibleDataLabel as in initTaskData.
        noteContentDataLabel.setText(searchDocumentDetailResult.getNoteContent());

        commandTypeDataCheckBox.setSelected(searchDocumentDetailResult.isCommandType());
        overNetworkDataCheckBox.setSelected(searchDocumentDetailResult.isOverNetwork());
        docLegalDataCheckBox.setSelected(searchDocumentDetailResult.isDocLegal());

        List<AttachFile> attachFiles = searchDocumentDetailResult.getAttachFile();
        DocDetailHelpController.viewFiles(attachFiles, attachFileListView, taskFromDocDetailBundle, attachFileVBox);

        // Only objectId is written in this mode; the sender_name and sender_org keys are not
        // touched.
        ServiceCache.setKeyValue("objectId", String.valueOf(searchDocumentDetailResult.getObjectId()));
    }
}
