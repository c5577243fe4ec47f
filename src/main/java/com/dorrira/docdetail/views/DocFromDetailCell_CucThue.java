/*
 * A list cell that shows one task or document record as a detail view, building its layout from an
 * FXML file at construction and filling its looked-up controls each time the cell is updated. The
 * two-argument constructor loads the layout, finds each control by id and sets the captions from
 * the resource bundle. updateItem then picks the task or document path by the static
 * DocumentManager.DETAIL_TASK_VIEW flag. The task path also hands workflow transitions to the
 * stored task detail controller and writes sender data into ServiceCache, while the document path
 * writes only the object id.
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

public class DocFromDetailCell_CucThue extends CharmListCell<Object> {

	private static final Logger LOGGER = Logger.getLogger(DocFromDetailCell_CucThue.class.getName());

	/**
	 * Each call parses the FXML anew and returns a fresh node tree, so initParam calls it once per
	 * cell and keeps the result in receivedTaskDetailVBox.
	 */
	public VBox getView() {

		try {
			return FXMLLoader.load(DocFromDetailCell_CucThue.class.getResource("docfromdetail-cucthue.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file docfromdetail.fxml");
		}
		// Fall back to an empty layout when the FXML cannot be loaded
		return new VBox();
	}

	/**
	 * These fields are assigned in initParam by id lookup on the loaded tree, so their values come
	 * from that step rather than from the loader.
	 */
	@FXML
	private VBox receivedTaskDetailVBox;

	@FXML
	private Label numberOfSymbolLabel;

	@FXML
	private Label numberOfSymbolDataLabel;

	@FXML
	private VBox attachFileVBox;

	@FXML
	private CharmListView<AttachFile, String> attachFileListView;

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
	private Label processOrgDueTimeLabel;

	@FXML
	private Text processOrgDueTimeDataLabel;

	@FXML
	private Label receiveDateTimeLabel;

	@FXML
	private Text receiveDateTimeDataLabel;

	@FXML
	private ImageView urgencyImageView;

	@FXML
	private ImageView confidentialImageView;

	@FXML
	private Label opinionLabel;

	@FXML
	private Text opinionDataLabel;

	/**
	 * Supplies the caption strings and is also passed to DocDetailHelpController.viewFiles for the
	 * attachment list.
	 */
	private ResourceBundle taskFromDocDetailBundle;

	/**
	 * Set only when DETAIL_TASK_VIEW is 1, and only initTaskData uses it.
	 */
	private TaskDetailController_CucThue taskDetailController;

	/**
	 * Builds no layout, and initParam also needs taskFromDocDetailBundle, which only the other
	 * constructor sets.
	 */
	public DocFromDetailCell_CucThue() {
	}

	/**
	 * The bundle is assigned before initParam because initialI18N, called at its end, reads it.
	 */
	public DocFromDetailCell_CucThue(final Object detailController, final ResourceBundle taskDetailBundle) {
		this.taskFromDocDetailBundle = taskDetailBundle;
		initParam();
		if (DocumentManager.DETAIL_TASK_VIEW == 1)
			this.taskDetailController = (TaskDetailController_CucThue) detailController;
	}

	public void initParam() {
		receivedTaskDetailVBox = getView();
		// lookup takes a CSS id selector and searches the loaded tree, and each cast depends on
		// the node type declared in the FXML for that id.
		attachFileVBox = (VBox) receivedTaskDetailVBox.lookup("#attachFileVBox");
		attachFileListView = (CharmListView<AttachFile, String>) receivedTaskDetailVBox.lookup("#attachFileListView");
		numberOfSymbolLabel = (Label) receivedTaskDetailVBox.lookup("#numberOfSymbolLabel");
		numberOfSymbolDataLabel = (Label) receivedTaskDetailVBox.lookup("#numberOfSymbolDataLabel");

		briefContentDataLabel = (Label) receivedTaskDetailVBox.lookup("#briefContentDataLabel");
		contactNameLabel = (Label) receivedTaskDetailVBox.lookup("#contactNameLabel");
		contactNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#contactNameDataLabel");
		docNumberFullLabel = (Label) receivedTaskDetailVBox.lookup("#docNumberFullLabel");
		docNumberFullDataLabel = (Text) receivedTaskDetailVBox.lookup("#docNumberFullDataLabel");
		docTypeNameLabel = (Label) receivedTaskDetailVBox.lookup("#docTypeNameLabel");
		docTypeNameDataLabel = (Text) receivedTaskDetailVBox.lookup("#docTypeNameDataLabel");
		processOrgDueTimeLabel = (Label) receivedTaskDetailVBox.lookup("#processOrgDueTimeLabel");
		processOrgDueTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#processOrgDueTimeDataLabel");
		receiveDateTimeLabel = (Label) receivedTaskDetailVBox.lookup("#receiveDateTimeLabel");
		receiveDateTimeDataLabel = (Text) receivedTaskDetailVBox.lookup("#receiveDateTimeDataLabel");
		urgencyImageView = (ImageView) receivedTaskDetailVBox.lookup("#urgencyImageView");
		confidentialImageView = (ImageView) receivedTaskDetailVBox.lookup("#confidentialImageView");
		opinionLabel = (Label) receivedTaskDetailVBox.lookup("#opinionLabel");
		opinionDataLabel = (Text) receivedTaskDetailVBox.lookup("#opinionDataLabel");

		// Clears the cell text so only the graphic set in updateItem is shown.
		setText(null);
		initialI18N();
	}

	@Override
	public void updateItem(Object item, boolean empty) {
		// The super call keeps the cell's item and empty state current before the graphic is
		// chosen.
		super.updateItem(item, empty);
		// Null or empty items clear the graphic so a reused cell does not keep showing an earlier
		// record.
		if (item != null && !empty) {
			if (DocumentManager.DETAIL_TASK_VIEW == 1) {
				TaskDataDetail task = (TaskDataDetail) item;
				try {
					initTaskData(task);
					setGraphic(receivedTaskDetailVBox);
				} catch (Exception e) {
					e.printStackTrace();
					TaskDetailController.onBackPressed();
				}
			} else {
				SearchDocumentDetailResult doc = (SearchDocumentDetailResult) item;
				initDocData(doc);
				setGraphic(receivedTaskDetailVBox);
			}

		} else {
			setGraphic(null);
		}
	}

	public void initialI18N() {
		// getString throws MissingResourceException when a key is absent from the bundle.
		numberOfSymbolLabel.setText(taskFromDocDetailBundle.getString("numberofsymbol"));
		contactNameLabel.setText(taskFromDocDetailBundle.getString("contactname-cucthue"));
		docNumberFullLabel.setText(taskFromDocDetailBundle.getString("docnumberfull"));
		docTypeNameLabel.setText(taskFromDocDetailBundle.getString("doctypename"));
		processOrgDueTimeLabel.setText(taskFromDocDetailBundle.getString("processdueorgtime"));
		receiveDateTimeLabel.setText(taskFromDocDetailBundle.getString("receivedatetime"));
		opinionLabel.setText(taskFromDocDetailBundle.getString("opinion"));
	}

	public void initTaskData(TaskDataDetail task) {
		numberOfSymbolDataLabel.setText(task.getNumberOfSymbol());
		briefContentDataLabel.setText(task.getBriefContent());
		contactNameDataLabel.setText(task.getContactName());
		docNumberFullDataLabel.setText(task.getDocNumberFull());
		docTypeNameDataLabel.setText(task.getDocTypeName());
		// The due time is formatted as day-month-year, while the receive time below uses a
		// different DateUtils formatter.
		processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(task.getProcessDueOrgTime()));
		receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(task.getReceiveDateTime()));
		opinionDataLabel.setText(task.getProcessContent());
		// The same helper sets both images, each from its own code.
		ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, task.getUrgencyCode());
		ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, task.getConfidentialCode());

		// Transitions are copied into an observable list and passed on only when the list is
		// non-empty, so with no transitions the controller is not called.
		if (!task.getWorkflowTransition().isEmpty()) {
			ObservableList<WorkflowTransition> workflowTransitionList = FXCollections
					.observableArrayList(task.getWorkflowTransition());
			taskDetailController.checkFabAndInitContentDialog(workflowTransitionList);
		}
		DocDetailHelpController.viewFiles(task.getAttachFile(), attachFileListView, this.taskFromDocDetailBundle, attachFileVBox);
		// These values go into the shared ServiceCache under fixed keys. The object id is stored
		// as its string form, so 42 becomes "42".
		ServiceCache.setKeyValue("sender_name", task.getSender());
		ServiceCache.setKeyValue("sender_org", task.getContactName());
		ServiceCache.setKeyValue("objectId", String.valueOf(task.getObjectId()));

	}

	/**
	 * Fills the same controls as initTaskData but skips workflow transitions and writes only
	 * objectId to the cache, so earlier sender_name and sender_org entries keep their old values.
	 */
	public void initDocData(SearchDocumentDetailResult task) {
		numberOfSymbolDataLabel.setText(task.getNumberOfSymbol());
		briefContentDataLabel.setText(task.getBriefContent());
		contactNameDataLabel.setText(task.getContactName());
		docNumberFullDataLabel.setText(task.getDocNumberFull());
		docTypeNameDataLabel.setText(task.getDocTypeName());
		processOrgDueTimeDataLabel.setText(DateUtils.getDateDMYStringFromMilliseconds(task.getProcessDueOrgTime()));
		receiveDateTimeDataLabel.setText(DateUtils.getDateStringFromMillis(task.getReceiveDateTime()));
		opinionDataLabel.setText(task.getProcessContent());
		ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, task.getUrgencyCode());
		ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, task.getConfidentialCode());
		DocDetailHelpController.viewFiles(task.getAttachFile(), attachFileListView, this.taskFromDocDetailBundle, attachFileVBox);
		ServiceCache.setKeyValue("objectId", String.valueOf(task.getObjectId()));

	}

	/**
	 * Only shows or hides the whole layout, leaving the cell's graphic and data as they are.
	 */
	public void visiableViewMain(boolean check) {
		if (check)
			this.receivedTaskDetailVBox.setVisible(true);
		else
			this.receivedTaskDetailVBox.setVisible(false);
	}
}
