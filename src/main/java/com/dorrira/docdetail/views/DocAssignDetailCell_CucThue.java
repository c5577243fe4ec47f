/*
 * A list cell with the same form-filling flow as DocAssignDetailCell, but it builds its own
 * layout. It loads docassigndetail-cucthue.fxml and finds each node by id. Value fields are Text
 * nodes, the caption bundle is passed in rather than loaded, and the task-mode controller is a
 * TaskDetailController_CucThue. The two-argument constructor must be used: it stores the bundle,
 * then initParam loads the view, looks up the nodes, and sets captions, in that order. The
 * no-argument constructor leaves every field null.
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
import java.util.List;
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

public class DocAssignDetailCell_CucThue extends CharmListCell<Object> {

	private static final Logger LOGGER = Logger.getLogger(TaskAssignDetailCell.class.getName());

	private ResourceBundle docDetailBundle;

	/**
	 * These fields are assigned by the id lookups in initParam. Each lookup gives null if the FXML
	 * has no node with that id.
	 */
	@FXML
	private VBox docAssignDetailVBox;

    @FXML
    private Label codeWorkFlowFullTiltleLabel;

    @FXML
    private Label codeWorkFlowFullLabel;

    @FXML
    private Label briefContentLabel;

    @FXML
    private VBox attachFileVBox;

    @FXML
    private CharmListView<AttachFile, String> attachFileListView;
    
    @FXML
    private ImageView urgencyImageView;

    @FXML
    private ImageView confidentialImageView;
    
    @FXML
    private Label tiltleNameTiltleLabel;
    
    @FXML
    private Text tiltleNameLabel;

    @FXML
    private Label creatorNameTiltleLabel;

    @FXML
    private Text creatorNameLabel;



    @FXML
    private Label workTypeTiltleLabel;

    @FXML
    private Text workTypeLabel;

    @FXML
    private Label createDateTiltleLabel;

    @FXML
    private Text createDateLabel;

    @FXML
    private Label processorNameTiltleLabel;

    @FXML
    private CheckBox priorityProcessCheckBox;

    @FXML
    private Label senderTiltleLabel;

    @FXML
    private Text senderLabel;

    @FXML
    private Label sendDateTimeTiltleLabel;

    @FXML
    private Text sendDateTimeLabel;

    @FXML
    private Label processContentTiltleLabel;

    @FXML
    private Text processContentLabel;

    @FXML
    private Text processorNameLabel;

    @FXML
    private Label dueDateTiltleLabel;

    @FXML
    private Text dueDateLabel;

    @FXML
    private Label fieldNameTiltleLabel;

    @FXML
    private Text fieldNameLabel;

    @FXML
    private Label finishDateTiltleLabel;

    @FXML
    private Text finishDateLabel;
    
    private TaskDetailController_CucThue taskDetailController;

    
    /**
     * Loads the FXML relative to this class's package. On IOException it returns an empty VBox, so
     * every later lookup finds nothing. The message is logged at FINE, which the default logging
     * level of INFO does not print.
     */
    @Deprecated
    public VBox getView() {
    	VBox xPane;
    	try {
			xPane = (VBox) FXMLLoader.load(DocAssignDetailCell_CucThue.class.getResource("docassigndetail-cucthue.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file receivedtaskdetail.fxml");
			xPane = new VBox();
		}
    	return xPane;
    }
    
    /**
     * Builds nothing: no bundle, no layout and no controller are set.
     */
    public DocAssignDetailCell_CucThue() {
        
    }
    
    public DocAssignDetailCell_CucThue(Object detailController, ResourceBundle taskDetailBundle) {
    	
    	// The bundle must be assigned before initParam, because initParam ends by calling
    	// initialI18N, which reads it.
    	docDetailBundle = taskDetailBundle;
    	
    	initParam();
    	
    	// As in DocAssignDetailCell, the controller is stored only when the flag is 1, and
    	// initTaskData relies on it when transitions exist.
    	if (DocumentManager.DETAIL_TASK_VIEW == 1) {
			taskDetailController = (TaskDetailController_CucThue) detailController;
		}
    	
    }

	/**
	 * Each call loads a fresh copy of the FXML, so every cell gets its own node tree.
	 */
	public void initParam() {
    	docAssignDetailVBox = getView();
    	
		// Node.lookup checks the node itself before its children. The result is therefore the
		// loaded root if it carries this id, or else the first descendant that does.
		docAssignDetailVBox = (VBox) docAssignDetailVBox.lookup("#docAssignDetailVBox");
		
		codeWorkFlowFullTiltleLabel = (Label) docAssignDetailVBox.lookup("#codeWorkFlowFullTiltleLabel");
		
		codeWorkFlowFullLabel = (Label) docAssignDetailVBox.lookup("#codeWorkFlowFullLabel");
		
		briefContentLabel = (Label) docAssignDetailVBox.lookup("#briefContentLabel");
		
		attachFileVBox = (VBox) docAssignDetailVBox.lookup("#attachFileVBox");
        
		// Unchecked generic cast; the element types are not verified at run time.
		attachFileListView = (CharmListView<AttachFile, String>) docAssignDetailVBox.lookup("#attachFileListView");
		
		urgencyImageView = (ImageView) docAssignDetailVBox.lookup("#urgencyImageView");
		
		confidentialImageView = (ImageView) docAssignDetailVBox.lookup("#confidentialImageView");
		
		tiltleNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#tiltleNameTiltleLabel");
		
		tiltleNameLabel = (Text) docAssignDetailVBox.lookup("#tiltleNameLabel");
		
		creatorNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#creatorNameTiltleLabel");

		creatorNameLabel = (Text) docAssignDetailVBox.lookup("#creatorNameLabel");

		workTypeTiltleLabel = (Label) docAssignDetailVBox.lookup("#workTypeTiltleLabel");

		workTypeLabel = (Text) docAssignDetailVBox.lookup("#workTypeLabel");

		createDateTiltleLabel = (Label) docAssignDetailVBox.lookup("#createDateTiltleLabel");

		createDateLabel = (Text) docAssignDetailVBox.lookup("#createDateLabel");

		priorityProcessCheckBox = (CheckBox) docAssignDetailVBox.lookup("#priorityProcessCheckBox");

		senderTiltleLabel = (Label) docAssignDetailVBox.lookup("#senderTiltleLabel");

		senderLabel = (Text) docAssignDetailVBox.lookup("#senderLabel");

		sendDateTimeTiltleLabel = (Label) docAssignDetailVBox.lookup("#sendDateTimeTiltleLabel");

		sendDateTimeLabel = (Text) docAssignDetailVBox.lookup("#sendDateTimeLabel");

		processContentTiltleLabel = (Label) docAssignDetailVBox.lookup("#processContentTiltleLabel");

		processContentLabel = (Text) docAssignDetailVBox.lookup("#processContentLabel");

		processorNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#processorNameTiltleLabel");

		processorNameLabel = (Text) docAssignDetailVBox.lookup("#processorNameLabel");

		dueDateTiltleLabel = (Label) docAssignDetailVBox.lookup("#dueDateTiltleLabel");

		dueDateLabel = (Text) docAssignDetailVBox.lookup("#dueDateLabel");

		fieldNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#fieldNameTiltleLabel");

		fieldNameLabel = (Text) docAssignDetailVBox.lookup("#fieldNameLabel");

		finishDateTiltleLabel = (Label) docAssignDetailVBox.lookup("#finishDateTiltleLabel");

		finishDateLabel = (Text) docAssignDetailVBox.lookup("#finishDateLabel");

        // Clears the cell text so that only the loaded form is displayed.
        setText(null);
    	initialI18N();
	}
    

    @Override
    public void updateItem(Object item, boolean empty) {
        // Updates the cell's item and empty state before the form is refilled.
        super.updateItem(item, empty);
        // Empty or null rows clear the graphic so that recycled cells show nothing stale.
        if (item != null && !empty) {
        	
            if (DocumentManager.DETAIL_TASK_VIEW == 1) {
            	TaskDataDetail taskDataDetail = (TaskDataDetail) item;
            	// An exception while filling the form is printed and
            	// TaskDetailController.onBackPressed is called. The form is not set as the graphic
            	// in that case.
            	try {
            		initTaskData (taskDataDetail);
                	
		            setGraphic(docAssignDetailVBox);
				} catch (Exception e) {
					e.printStackTrace();
					TaskDetailController.onBackPressed();
				}
            	
			}else {
				// Outside task mode the item must be a SearchDocumentDetailResult; any other type
				// throws ClassCastException here.
				SearchDocumentDetailResult doc = (SearchDocumentDetailResult) item;
				
				initDocData (doc);
            	
		        setGraphic(docAssignDetailVBox);
			}

            
        } else {
            setGraphic(null);
        }

    }
    
    /**
     * Sets eleven captions from the injected bundle. A missing key throws MissingResourceException
     * during construction.
     */
    public void initialI18N() {

    	codeWorkFlowFullTiltleLabel.setText(docDetailBundle.getString("codeworkflowfull"));
    	tiltleNameTiltleLabel.setText(docDetailBundle.getString("tiltlename"));
    	creatorNameTiltleLabel.setText(docDetailBundle.getString("creatorname"));
    	workTypeTiltleLabel.setText(docDetailBundle.getString("worktype"));
    	createDateTiltleLabel.setText(docDetailBundle.getString("createdate"));
    	senderTiltleLabel.setText(docDetailBundle.getString("sender"));
    	sendDateTimeTiltleLabel.setText(docDetailBundle.getString("senddatetime"));
    	processContentTiltleLabel.setText(docDetailBundle.getString("processcontent"));
    	dueDateTiltleLabel.setText(docDetailBundle.getString("duedate"));
    	fieldNameTiltleLabel.setText(docDetailBundle.getString("fieldname"));
    	finishDateTiltleLabel.setText(docDetailBundle.getString("finishdate"));
    	
    }
    
    /**
     * Fills the Text value fields from the task record, converting millisecond dates through
     * DateUtils.getDateStringFromMillis. Transitions, attachments and cache keys are handled as in
     * DocAssignDetailCell.
     */
    public void initTaskData(TaskDataDetail taskDataDetail) {
    	codeWorkFlowFullLabel.setText(taskDataDetail.getCodeWorkFull());

    	briefContentLabel.setText(taskDataDetail.getContent());
    	tiltleNameLabel.setText(taskDataDetail.getTitle());

    	creatorNameLabel.setText(taskDataDetail.getCreatorName());

    	workTypeLabel.setText(taskDataDetail.getWorkType());

    	createDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getCreateDate()));

    	priorityProcessCheckBox.setSelected(taskDataDetail.isPriorityProcess());

    	senderLabel.setText(taskDataDetail.getSender());
    	sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getSendDateTime()));


    	processorNameLabel.setText(taskDataDetail.getProcessorName());

    	dueDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getDueDate()));

    	fieldNameLabel.setText(taskDataDetail.getFieldName());

    	finishDateLabel.setText(DateUtils.getDateStringFromMillis(taskDataDetail.getFinishDate()));
    	
		// A null transition list throws here; an empty one skips the controller.
		if (!taskDataDetail.getWorkflowTransition().isEmpty()) {
			List<WorkflowTransition> workflowTransitions = taskDataDetail.getWorkflowTransition();
			ObservableList<WorkflowTransition> data = FXCollections.observableArrayList(workflowTransitions);
			
			taskDetailController.checkFabAndInitContentDialog(data);
		}

		DocDetailHelpController.viewFiles(taskDataDetail.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);

		// Cache values are overwritten by each rendered item, so they describe the last task
		// shown.
		ServiceCache.setKeyValue("objectId", String.valueOf(taskDataDetail.getObjectId()));
		ServiceCache.setKeyValue("sender_name", taskDataDetail.getSender());
		ServiceCache.setKeyValue("resourceCodeId", String.valueOf(taskDataDetail.getResourceCodeId()));
    }
    
    /**
     * Unlike DocAssignDetailCell, this version hides no boxes before filling the search-result
     * fields.
     */
    public void initDocData(SearchDocumentDetailResult doc) {
    	

    	codeWorkFlowFullLabel.setText(doc.getCodeWorkFull());

    	briefContentLabel.setText(doc.getContent());
    	
    	tiltleNameLabel.setText(doc.getTitle());

    	creatorNameLabel.setText(doc.getCreatorName());
    	
    	workTypeLabel.setText(doc.getWorkType());

    	createDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getCreateDate()));
    	
    	senderLabel.setText(doc.getSender());
    	sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(doc.getSendDateTime()));


    	processorNameLabel.setText(doc.getProcessorName());

    	dueDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getDueDate()));

    	fieldNameLabel.setText(doc.getFieldName());

    	finishDateLabel.setText(DateUtils.getDateStringFromMillis(doc.getFinishDate()));

		DocDetailHelpController.viewFiles(doc.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);
			
		// Only objectId is refreshed for search results; the other two cache keys keep earlier
		// values.
		ServiceCache.setKeyValue("objectId", String.valueOf(doc.getObjectId()));
    }

}
