/*
 * List cell that shows the details of a task or of a searched document, using one layout loaded
 * from docassigndetail.fxml. The static DocumentManager.DETAIL_TASK_VIEW picks the mode. When it
 * is 1, items are TaskDataDetail and the constructor's data argument is the TaskDetailController;
 * otherwise items are SearchDocumentDetailResult. The constructor loads the layout, resolves every
 * control by id and sets caption texts from the resource bundle. updateItem then fills in the
 * values and shows the layout as the graphic. Filling also stores identifiers of the shown record
 * in ServiceCache.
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
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class TaskAssignDetailCell extends CharmListCell<Object> {

	private static final Logger LOGGER = Logger.getLogger(TaskAssignDetailCell.class.getName());

	@FXML
	private Label codeWorkFlowFullTiltleLabel;
	@FXML
	private Label codeWorkFlowFullLabel;
	@FXML
	private Label briefContentLabel;
	@FXML
	private VBox attachFileVBox;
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
	private Label createDateTiltleLabel;
	@FXML
	private Text createDateLabel;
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
	private Label processorNameTiltleLabel;
	@FXML
	private Text processorNameLabel;
	@FXML
	private Label dueDateTiltleLabel;
	@FXML
	private Text dueDateLabel;
	@FXML
	private Label finishDateTiltleLabel;
	@FXML
	private Text finishDateLabel;
	@FXML
	private VBox docAssignDetailVBox;
	/**
	 * Supplies every caption in initialI18N. A missing key makes getString throw
	 * MissingResourceException.
	 */
	private ResourceBundle docDetailBundle;
	@FXML
	private CharmListView<AttachFile, String> attachFileListView;
	/**
	 * Set only when DETAIL_TASK_VIEW is 1 at construction. initTaskData calls it when the task has
	 * workflow transitions.
	 */
	private TaskDetailController taskDetailController;

	@Deprecated
	public VBox getView() {
		VBox informationVBox = new VBox();
		try {
			informationVBox = (VBox) FXMLLoader.load(TaskAssignDetailCell.class.getResource("docassigndetail.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file receivedtaskdetail.fxml");
		}

		return informationVBox;
	}

	/**
	 * The data argument is cast and kept only in task mode; in document mode it is ignored. The
	 * mode is read here and again in each updateItem, and the two reads must agree for
	 * taskDetailController to be set when initTaskData uses it.
	 */
	public TaskAssignDetailCell(Object data, ResourceBundle docDetailBundle) {
		this.docDetailBundle = docDetailBundle;
		initParam();
		if (DocumentManager.DETAIL_TASK_VIEW == 1) {
			taskDetailController = (TaskDetailController) data;
		}

	}

	public void initParam() {
		docAssignDetailVBox = getView();

		// Narrows the reference from the loaded root to the node with id docAssignDetailVBox,
		// which may be the root itself or a descendant. Every lookup below, and the graphic set in
		// updateItem, use this node.
		docAssignDetailVBox = (VBox) docAssignDetailVBox.lookup("#docAssignDetailVBox");

		codeWorkFlowFullTiltleLabel = (Label) docAssignDetailVBox.lookup("#codeWorkFlowFullTiltleLabel");
		codeWorkFlowFullLabel = (Label) docAssignDetailVBox.lookup("#codeWorkFlowFullLabel");
		briefContentLabel = (Label) docAssignDetailVBox.lookup("#briefContentLabel");
		attachFileVBox = (VBox) docAssignDetailVBox.lookup("#attachFileVBox");

		// Unchecked cast: the generic types are not verified at runtime, so the list view in the
		// layout must hold AttachFile items.
		attachFileListView = (CharmListView<AttachFile, String>) docAssignDetailVBox
				.lookup("#attachFileListView");

		urgencyImageView = (ImageView) docAssignDetailVBox.lookup("#urgencyImageView");
		confidentialImageView = (ImageView) docAssignDetailVBox.lookup("#confidentialImageView");
		tiltleNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#tiltleNameTiltleLabel");
		tiltleNameLabel = (Text) docAssignDetailVBox.lookup("#tiltleNameLabel");
		creatorNameTiltleLabel = (Label) docAssignDetailVBox.lookup("#creatorNameTiltleLabel");
		creatorNameLabel = (Text) docAssignDetailVBox.lookup("#creatorNameLabel");
		createDateTiltleLabel = (Label) docAssignDetailVBox.lookup("#createDateTiltleLabel");
		createDateLabel = (Text) docAssignDetailVBox.lookup("#createDateLabel");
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
		finishDateTiltleLabel = (Label) docAssignDetailVBox.lookup("#finishDateTiltleLabel");
		finishDateLabel = (Text) docAssignDetailVBox.lookup("#finishDateLabel");

		// Clears the cell text so that only the graphic set in updateItem is shown.
		setText(null);
		initialI18N();
	}

	@Override
	public void updateItem(Object item, boolean empty) {
		// The super call keeps the cell's item and empty state current. A null or empty item
		// clears the graphic, so a recycled cell shows nothing.
		super.updateItem(item, empty);
		if (item != null && !empty) {
			if (DocumentManager.DETAIL_TASK_VIEW == 1) {
				// This cast sits outside the try, so an item of the other type throws
				// ClassCastException out of updateItem.
				TaskDataDetail data = (TaskDataDetail) item;
				try {

					initTaskData(data);
					setGraphic(docAssignDetailVBox);
				} catch (Exception e) {
					e.printStackTrace();

					//go back if initTaskData fails
					TaskDetailController.onBackPressed();
				}

			} else {
				// Document mode has no try, so an exception from initDocData propagates out of
				// updateItem.
				SearchDocumentDetailResult data = (SearchDocumentDetailResult) item;
				initDocData(data);
				setGraphic(docAssignDetailVBox);
			}

		} else {
			setGraphic(null);
		}
	}

	public void initialI18N() {
		codeWorkFlowFullTiltleLabel.setText(docDetailBundle.getString("codeworkflowfull"));
		tiltleNameTiltleLabel.setText(docDetailBundle.getString("tiltlename"));
		creatorNameTiltleLabel.setText(docDetailBundle.getString("creatorname"));
		createDateTiltleLabel.setText(docDetailBundle.getString("createdate"));
		senderTiltleLabel.setText(docDetailBundle.getString("sender"));
		sendDateTimeTiltleLabel.setText(docDetailBundle.getString("senddatetime"));
		processContentTiltleLabel.setText(docDetailBundle.getString("processcontent"));
		dueDateTiltleLabel.setText(docDetailBundle.getString("duedate"));
		finishDateTiltleLabel.setText(docDetailBundle.getString("finishdate"));
	}

	public void initTaskData(TaskDataDetail data) {

		codeWorkFlowFullLabel.setText(data.getCodeWorkFull());
		briefContentLabel.setText(data.getContent());

		tiltleNameLabel.setText(data.getTitle());
		creatorNameLabel.setText(data.getCreatorName());
		createDateLabel.setText(DateUtils.getDateStringFromMillis(data.getCreateDate()));
		senderLabel.setText(data.getSender());
		sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(data.getSendDateTime()));
		processorNameLabel.setText(data.getProcessorName());
		processContentLabel.setText(data.getProcessContent());
		dueDateLabel.setText(DateUtils.getDateStringFromMillis(data.getDueDate()));
		finishDateLabel.setText(DateUtils.getDateStringFromMillis(data.getFinishDate()));
		// getWorkflowTransition must not return null. Only a non-empty list is copied into an
		// ObservableList and handed to taskDetailController, which is null unless the cell was
		// built in task mode.
		if (!data.getWorkflowTransition().isEmpty()) {
			ObservableList<WorkflowTransition> workflowTransitions = FXCollections
					.observableArrayList(data.getWorkflowTransition());
			taskDetailController.checkFabAndInitContentDialog(workflowTransitions);
		}

		//File cho van ban
		DocDetailHelpController.viewFiles(data.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);

		// The four cache entries describe the task now shown. Values are stored as strings, so the
		// numeric ids are converted with String.valueOf.
		ServiceCache.setKeyValue("objectId", String.valueOf(data.getObjectId()));
		ServiceCache.setKeyValue("resourceCodeId", String.valueOf(data.getResourceCodeId()));
		ServiceCache.setKeyValue("sender_name", data.getSender());
		ServiceCache.setKeyValue("sender_org", data.getContactName());
	}

	public void initDocData(SearchDocumentDetailResult data) {

		codeWorkFlowFullLabel.setText(data.getCodeWorkFull());
		briefContentLabel.setText(data.getContent());

		tiltleNameLabel.setText(data.getTitle());
		creatorNameLabel.setText(data.getCreatorName());
		createDateLabel.setText(DateUtils.getDateStringFromMillis(data.getCreateDate()));
		senderLabel.setText(data.getSender());
		sendDateTimeLabel.setText(DateUtils.getDateStringFromMillis(data.getSendDateTime()));
		processContentLabel.setText(data.getProcessContent());
		processorNameLabel.setText(data.getProcessorName());
		dueDateLabel.setText(DateUtils.getDateStringFromMillis(data.getDueDate()));
		finishDateLabel.setText(DateUtils.getDateStringFromMillis(data.getFinishDate()));

		// Same attachment display as in task mode, using the same bundle, list view and VBox.
		DocDetailHelpController.viewFiles(data.getAttachFile(), attachFileListView, docDetailBundle, attachFileVBox);

		// Document mode writes only objectId; resourceCodeId and the two sender entries are not
		// written here.
		ServiceCache.setKeyValue("objectId", String.valueOf(data.getObjectId()));
	}
}
