/*
 * A list cell that shows one document or task record as a detail form, built from the single
 * layout held by DocAssignDetailBase. The constructor takes references to that layout's labels,
 * sets their captions from a resource bundle, and keeps the detail controller when
 * DocumentManager.DETAIL_TASK_VIEW is 1. updateItem reads the same flag to pick the item type. In
 * task mode a TaskDataDetail goes through initTaskData; otherwise a SearchDocumentDetailResult
 * goes through initDocData. Both paths fill the value labels, pass attachments to
 * DocDetailHelpController.viewFiles, and write ids into ServiceCache for other code to read.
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
 * Cell items are typed as Object because the concrete type depends on the global view flag, not on
 * the list.
 */
public class DocAssignDetailCell extends CharmListCell<Object> {

	/**
	 * Loaded once in initialI18N and reused later by viewFiles, so initialI18N must run before any
	 * item is shown.
	 */
	private ResourceBundle docDetailBundle;
	
    /**
     * One layout node is reused as the graphic for every item this cell displays. The label fields
     * below point into it, so each update overwrites the previous item's values in place.
     */
    private final DocAssignDetailBase docAssignDetailBase;
    
    private final Label codeWorkFlowFullTiltleLabel;

    private final Label codeWorkFlowFullLabel;

    private final Label briefContentLabel;

    private final VBox attachFileVBox;

    private final CharmListView<AttachFile, String> attachFileListView;
    
    
    
    private final Label tiltleNameTiltleLabel;
    
    private final Label tiltleNameLabel;

    private final Label creatorNameTiltleLabel;

    private final Label creatorNameLabel;



    private final Label workTypeTiltleLabel;

    private final Label workTypeLabel;

    private final Label createDateTiltleLabel;

    private final Label createDateLabel;

    private final VBox processorNameVBox;

    private final Label priorityProcessLabel;

    private final CheckBox priorityProcessCheckBox;

    private final VBox senderVBox;
    private final Label senderTiltleLabel;

    private final Label senderLabel;

    private final VBox sendDateTimeVBox;
    private final Label sendDateTimeTiltleLabel;

    private final Label sendDateTimeLabel;

    private final Label processContentTiltleLabel;

    private final Label processContentLabel;

    private final Label processorNameLabel;

    private final Label dueDateTiltleLabel;

    private final Label dueDateLabel;

    private final Label fieldNameTiltleLabel;

    private final Label fieldNameLabel;

    private final Label finishDateTiltleLabel;

    private final Label finishDateLabel;
    
    private TaskDetailController taskDetailController;
    
    /**
     * detailController is ignored unless the flag is 1. In that mode it must be a
     * TaskDetailController, or the cast throws ClassCastException.
     */
    public DocAssignDetailCell(Object detailController) {
    	docAssignDetailBase = new DocAssignDetailBase();
        
        codeWorkFlowFullTiltleLabel = docAssignDetailBase.getCodeWorkFlowFullTiltleLabel();
        
        codeWorkFlowFullLabel = docAssignDetailBase.getCodeWorkFlowFullLabel();
        
        briefContentLabel = docAssignDetailBase.getBriefContentLabel();
        
        attachFileVBox = docAssignDetailBase.getAttachFileVBox();
        
        attachFileListView = docAssignDetailBase.getAttachFileListView();
        
        tiltleNameTiltleLabel = docAssignDetailBase.getTiltleNameTiltleLabel();
        
        tiltleNameLabel = docAssignDetailBase.getTiltleNameLabel();
        
        creatorNameTiltleLabel = docAssignDetailBase.getCreatorNameTiltleLabel();

        creatorNameLabel = docAssignDetailBase.getCreatorNameLabel();

        workTypeTiltleLabel = docAssignDetailBase.getWorkTypeTiltleLabel();

        workTypeLabel = docAssignDetailBase.getWorkTypeLabel();

        createDateTiltleLabel = docAssignDetailBase.getCreateDateTiltleLabel();

        createDateLabel = docAssignDetailBase.getCreateDateLabel();

        processorNameVBox = docAssignDetailBase.getProcessorNameVBox();

        priorityProcessLabel = docAssignDetailBase.getPriorityProcessLabel();

        priorityProcessCheckBox = docAssignDetailBase.getPriorityProcessCheckBox();

        senderVBox = docAssignDetailBase.getSenderVBox();
        senderTiltleLabel = docAssignDetailBase.getSenderTiltleLabel();

        senderLabel = docAssignDetailBase.getSenderLabel();

        sendDateTimeVBox = docAssignDetailBase.getSendDateTimeVBox();
        sendDateTimeTiltleLabel = docAssignDetailBase.getSendDateTimeTiltleLabel();

        sendDateTimeLabel = docAssignDetailBase.getSendDateTimeLabel();

        processContentTiltleLabel = docAssignDetailBase.getProcessContentTiltleLabel();

        processContentLabel = docAssignDetailBase.getProcessContentLabel();

        processorNameLabel = docAssignDetailBase.getProcessorNameLabel();

        dueDateTiltleLabel = docAssignDetailBase.getDueDateTiltleLabel();

        dueDateLabel = docAssignDetailBase.getDueDateLabel();

        fieldNameTiltleLabel = docAssignDetailBase.getFieldNameTiltleLabel();

        fieldNameLabel = docAssignDetailBase.getFieldNameLabel();

        finishDateTiltleLabel = docAssignDetailBase.getFinishDateTiltleLabel();

        finishDateLabel = docAssignDetailBase.getFinishDateLabel();
    	
        // Clears the cell's own text so that only the graphic form shows.
        setText(null);
    	initialI18N();
    	
    	// The controller is stored only in task mode. initTaskData calls it whenever transitions
    	// are present, so the flag must already be 1 when the cell is built.
    	if (DocumentManager.DETAIL_TASK_VIEW == 1) {
			taskDetailController = (TaskDetailController) detailController;
		}
    	
    }

    @Override
    public void updateItem(Object item, boolean empty) {
        // Runs first so the cell's item and empty state are current before the form is filled.
        super.updateItem(item, empty);
        // Null or empty rows get no graphic. This keeps a reused cell from showing the last item's
        // data.
        if (item != null && !empty) {
        	
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            	// This cast sits outside the try, so a wrong item type throws out of updateItem
            	// instead of taking the back-navigation path.
            	TaskDataDetail taskDataDetail = (TaskDataDetail) item;
            	// If filling the form throws, the error is printed and the task detail screen is
            	// left through onBackPressed. setGraphic is skipped in that case.
            	try {
            		initTaskData (taskDataDetail);
                	
		            setGraphic(docAssignDetailBase);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.print("hs err: " + e.getMessage());
					TaskDetailController.onBackPressed();
				}
            	
			}else {
				// In any mode other than 1, the item must be a SearchDocumentDetailResult.
				SearchDocumentDetailResult doc = (SearchDocumentDetailResult) item;
				
				initDocData (doc);
            	
		        setGraphic(docAssignDetailBase);
			}

            
        } else {
            setGraphic(null);
        }

    }
    
    /**
     * Captions come from the taskdetail bundle in DocumentManager.VI_LOCALE. A missing key throws
     * MissingResourceException from getString, which here runs inside the constructor.
     */
    public void initialI18N() {
		docDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE); 

    	codeWorkFlowFullTiltleLabel.setText(docDetailBundle.getString("codeworkflowfull"));
    	tiltleNameTiltleLabel.setText(docDetailBundle.getString("tiltlename"));
    	creatorNameTiltleLabel.setText(docDetailBundle.getString("creatorname"));
    	workTypeTiltleLabel.setText(docDetailBundle.getString("worktype"));
    	createDateTiltleLabel.setText(docDetailBundle.getString("createdate"));
    	priorityProcessLabel.setText(docDetailBundle.getString("priorityprocess"));
    	senderTiltleLabel.setText(docDetailBundle.getString("sender"));
    	sendDateTimeTiltleLabel.setText(docDetailBundle.getString("senddatetime"));
    	processContentTiltleLabel.setText(docDetailBundle.getString("processcontent"));
    	dueDateTiltleLabel.setText(docDetailBundle.getString("duedate"));
    	fieldNameTiltleLabel.setText(docDetailBundle.getString("fieldname"));
    	finishDateTiltleLabel.setText(docDetailBundle.getString("finishdate"));
    	
    }
    
    /**
     * Copies each TaskDataDetail field into its value label. The creation, send, due and finish
     * dates are millisecond values turned into text by DateUtils.getDateStringFromMillis.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
    	codeWorkFlowFullLabel.setText(taskDataDetail.getCodeWorkFull());

    	briefContentLabel.setText(taskDataDetail.getContent());
    	tiltleNameLabel.setText(taskDataDetail.getTitle());

    	creatorNameLabel.setText(taskDataDetail.getCreatorName());

    	workTypeLabel.setText(taskDataDetail.getWorkType());

    	createDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDate()));

    	// Only the task path sets the priority checkbox; initDocData leaves it as it was.
    	priorityProcessCheckBox.setSelected(taskDataDetail.isPriorityProcess());

    	senderLabel.setText(taskDataDetail.getSender());
    	sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));

    	// Process content goes through ComponentUtils.setVisibleDataLabel rather than a plain
    	// setText.
    	ComponentUtils.setVisibleDataLabel(processContentLabel, taskDataDetail.getProcessContent());

    	processorNameLabel.setText(taskDataDetail.getProcessorName());

    	dueDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getDueDate()));

    	fieldNameLabel.setText(taskDataDetail.getFieldName());

    	finishDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getFinishDate()));
    	
		// getWorkflowTransition must return a non-null list. An empty list skips the controller
		// call entirely.
		if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
			List<WorkflowTransition> workflowTransitions = taskDataDetail.getWorkflowTransition();
			// The transitions are copied into an observable list before being handed to the
			// controller.
			ObservableList<WorkflowTransition> data = FXCollections.observableArrayList(workflowTransitions);
			
			taskDetailController.checkFabAndInitContentDialog(data);
		}

		// Uses the bundle loaded in initialI18N together with the attachment list view and its
		// container.
		DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);

		// All three values are stored as strings under fixed keys. Every filled item overwrites
		// them, so they reflect the item rendered most recently.
		ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
		ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
		ServiceCache.setKeyValue("resourceCodeId", String.valueOf(taskDataDetail.getResourceCodeId()));
    }
    
    /**
     * Fills the form from a search result. First the sender, send-time and processor boxes go
     * through concealVBoxWithNoData; their labels are still set afterwards.
     */
    public void initDocData(SearchDocumentDetailResult doc) {
    	
    	ComponentUtils.concealVBoxWithNoData(senderVBox);

    	ComponentUtils.concealVBoxWithNoData(sendDateTimeVBox);

    	ComponentUtils.concealVBoxWithNoData(processorNameVBox);

    	codeWorkFlowFullLabel.setText(doc.getCodeWorkFull());

    	briefContentLabel.setText(doc.getContent());
    	
    	tiltleNameLabel.setText(doc.getTitle());

    	creatorNameLabel.setText(doc.getCreatorName());
    	
    	workTypeLabel.setText(doc.getWorkType());

    	createDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getCreateDate()));
    	 

    	senderLabel.setText(doc.getSender());
    	sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(doc.getSendDateTime()));

    	ComponentUtils.setVisibleDataLabel(processContentLabel, doc.getProcessContent());

    	processorNameLabel.setText(doc.getProcessorName());

    	dueDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getDueDate()));

    	fieldNameLabel.setText(doc.getFieldName());

    	finishDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getFinishDate()));

		DocDetailHelpController.viewFiles(doc.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);
			
		// Only objectId is written here. sender_name and resourceCodeId keep whatever a previous
		// task item stored.
		ServiceCache.setKeyValue("objectId", String.valueOf(doc.getObjectId()));
    }
}
