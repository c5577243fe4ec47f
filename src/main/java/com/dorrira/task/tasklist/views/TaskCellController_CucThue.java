/*
 * Renders one task as a row in the task list and drives multi-select of tasks for a batch workflow
 * step. The constructor takes the widgets of a shared DocCellBase_CucThue layout and wires the
 * checkbox, tap and dialog handlers. updateItem fills those widgets for whichever task the
 * recycled cell now shows. Selection state lives in static DocumentManager fields and in lists
 * owned by the list controller, so every cell sees the same count, the same locked workflow
 * activity and the same collected job ids. Once a task with transitions is checked, the floating
 * action button opens a dialog that lists the transitions to choose from.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellListHelp_CucThue;
import com.dorrira.doclist.views.DocCellBase_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskhandling.views.TaskHandlingListController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * A list cell whose graphic is the DocCellBase_CucThue layout, filled per task.
 */
public class TaskCellController_CucThue extends TaskCellController {

	/**
	 * Set in updateItem and read by the checkbox handler, so that handler always acts on the task
	 * the cell currently displays.
	 */
	public Task item; 
	
	/**
	 * One dialog per cell, reused each time createDialog runs; only its content and showing
	 * listener are replaced.
	 */
	private Dialog<View> dialog = new Dialog<View>(); 
	/**
	 * Kept so createDialog can remove the previous listener before adding a new one.
	 */
	private InvalidationListener dialogShowingListener;
	
	private TaskListController_CucThue taskListController;

	private FloatingActionButton fab;

	private DocCellBase_CucThue docCellBase;

	/**
	 * Original widths, captured once so updateItem can restore them after a task with activity id
	 * 0 has collapsed the checkbox column.
	 */
	private ColumnConstraints columnConstraints;
	private ColumnConstraints columnConstraints0;
	private double columnPrefWidth;
	private double column0PercentWidth;

	private CheckBox taskCheckBox;

	private Label taskCodeLabel;

	private Label iconTitleStatusLabel;

	private Label taskDateLabel;

	private Text taskFromTitleLabel;

	private Label taskTypeLabel;

	private Text taskContentLabel;

	private HBox file1HBox;

	private ImageView file1Image;

	private Label file1Label;

	private HBox file2HBox;

	private ImageView file2Image;

	private Label file2Label;

	private Label fileMoreLabel;

	private ImageView urgencyImageView;

	private ImageView confidentialImageView;

	private ImageView overNetworkImageView;

	private TextFlow connectorHBox;

	private Text placeReleaseTitleLabel;

	private RowConstraints rowConstraints3;

	private Label docDateCopyLabel;

	/**
	 * The task checkbox column is pinned to 30 px wide here.
	 */
	public TaskCellController_CucThue(TaskListController_CucThue taskListController, FloatingActionButton fab) {
		super(taskListController, fab);
		this.taskListController = taskListController;
		this.fab = fab;

		this.docCellBase = new DocCellBase_CucThue();

		this.columnConstraints = docCellBase.getColumnConstraints();
		columnConstraints.setMaxWidth(30);
		columnConstraints.setMinWidth(30);
		this.columnConstraints0 = docCellBase.getColumnConstraints0();
		// Read after the 30 px min and max are set, so later restores use these values.
		columnPrefWidth = columnConstraints.getPrefWidth();
		column0PercentWidth = columnConstraints0.getPercentWidth();

		this.taskCheckBox = docCellBase.getDocCheckBox();
		ComponentUtils.setVisibility(taskCheckBox, false);
		taskCheckBox.setVisible(true);

		this.taskCodeLabel = docCellBase.getDocCodeLabel();
		this.iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
		this.taskDateLabel = docCellBase.getDocDateLabel();
		this.taskFromTitleLabel = docCellBase.getDocFromTitleLabel();
		this.taskTypeLabel = docCellBase.getDocTypeLabel();
		this.taskContentLabel = docCellBase.getDocContentLabel();
		this.file1HBox = docCellBase.getFile1HBox();
		this.file1Image = docCellBase.getFile1Image();
		this.file1Label = docCellBase.getFile1Label();
		this.file2HBox = docCellBase.getFile2HBox();
		this.file2Image = docCellBase.getFile2Image();
		this.file2Label = docCellBase.getFile2Label();
		this.fileMoreLabel = docCellBase.getFileMoreLabel();
		this.urgencyImageView = docCellBase.getUrgencyImageView();
		this.confidentialImageView = docCellBase.getConfidentialImageView();
		this.overNetworkImageView = docCellBase.getOverNetworkImageView();
		this.connectorHBox = docCellBase.getConnectorHBox();
		this.placeReleaseTitleLabel = docCellBase.getConnectorTiltleLabel();
		docCellBase.getConnectorLabel();
		this.rowConstraints3 = docCellBase.getRowConstraints3();
		// Zero percent height hides the fourth row of the shared layout for every task.
		rowConstraints3.setPercentHeight(0);
		this.docDateCopyLabel = docCellBase.getDocDateCopyLabel();
		ComponentUtils.setVisibility(docDateCopyLabel, false);

		taskCheckBox.getStyleClass().add("checkclass");
		taskContentLabel.setTextAlignment(TextAlignment.JUSTIFY);
		this.setText(null);
		
		// Selecting tasks only allows tasks that share one workflow activity: the first check
		// locks DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST, and -1 means nothing is locked.
		taskCheckBox.setOnAction(e -> {
			e.consume();
			ObservableList<WorkflowTransition> workflowTransitions = taskListController.getWorkflowTransitions();
			
			// nếu giá trị mặc định được gán là -1
			if(DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST==-1) {
				// nếu là task đầu tiên được check 
				DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = item.getWorkflowActivityId();
				
				// The shared transition list is rebuilt from the first checked task.
				workflowTransitions.clear();
			}

			item.setChecked(taskCheckBox.isSelected());

			// Luồng chuyển tiếp của task hiện tại
			List<WorkflowTransition> workflowTransitionsTemp = item.getWorkflowTransition();
			workflowTransitionList = workflowTransitionsTemp;
			
			String jobIdString = String.valueOf(item.getJobId());

			// Checking adds the job id to the controller's signal list, which the fab handler
			// later stores in the cache as "listJobId".
			if(taskCheckBox.isSelected()) {
				
				DocumentManager.COUNTSELECTED_TASK++;
				
				taskListController.getSignalJobIds().add(jobIdString);
				
				// A task without transitions cannot open the dialog, so the fab is hidden even
				// though the task stays checked.
				if(workflowTransitionsTemp==null ||workflowTransitionsTemp.isEmpty()) {
					this.fab.hide();
				}else {
					// Only the first checked task fills the list; tasks checked later share the
					// same activity and reuse it.
					if(workflowTransitions.isEmpty()) {
						workflowTransitions.addAll(workflowTransitionsTemp);
					}
					
					
					// The fab handler is set only when the fab is hidden, so it keeps the task
					// that was checked when the fab appeared, not the most recent one.
					if(!fab.isShowing()) {
						this.fab.show();
						Task fabItem = item;
						this.fab.setOnAction(eFab->{
							
							// nếu đang hiện thuộc tính, ẩn thuộc tính
							taskListController.hideDatePickerWhenClickFab();
							
							// hủy fab
							setCacheAndHideFab(fabItem);
							// hiện dialog
							createDialog();	
							
							ServiceCache.setKeyValueList("listJobId", taskListController.getSignalJobIds());

						});
						taskListController.showSelectAllGridPane();
					}

					// Called with true, so the controller can count the selectable tasks for the
					// locked activity.
					taskListController.countItemCanCheck(null, DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST, true);
					
				}

			}else {
				// The count never drops below zero, even if an uncheck arrives with nothing
				// counted.
				if(DocumentManager.COUNTSELECTED_TASK>0) {
					DocumentManager.COUNTSELECTED_TASK--;
				}
				
				// When the last task is unchecked, the lock, transitions, job ids, fab and
				// select-all bar are all reset together.
				if(DocumentManager.COUNTSELECTED_TASK==0) {
					// reset
					DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
					workflowTransitions.clear();
					taskListController.getSignalJobIds().clear();
					
					if(this.fab.isShowing()) {
						this.fab.hide();
					}
					taskListController.hiddenSelectAllGridPane();					
				}
				taskListController.getSignalJobIds().remove(jobIdString);
			}
			
			// Keeps the select-all box in step: for example, with 3 selectable tasks, checking the
			// third makes the count 3 and ticks it, and unchecking one clears it.
			if(DocumentManager.COUNTSELECTED_TASK == taskListController.getNumberTotalItemCanSelected()) {
				taskListController.checkSelectAllCheckbox(true);
			}else {
				taskListController.checkSelectAllCheckbox(false);
			}
			
			taskListController.updateNumberCheckBoxSelected();
			// Passes the locked activity id so the list can refresh which rows show a checkbox.
			taskListController.notifyListTask(taskListController, item.getWorkflowActivityId());

		});

		// touch cell
		docCellBase.setOnMouseReleased(e -> {
			// Consumed so the tap is not handled again by parent nodes; it opens the task detail
			// view.
			e.consume();
			goTo(item);
			ComponentUtils.hiddenKeyboard(docCellBase);
		});

		dialog.setTitle(new Label(taskListController.getTaskListBundle().getString("choiceprocess")));
		
		Button cancelButton = new Button(taskListController.getTaskListBundle().getString("cancel"));
		// Cancelling brings the fab back so the user can reopen the transition choice.
		cancelButton.setOnAction(e -> {
			dialog.hide();
			fab.show();
		});

		dialog.getButtons().add(cancelButton);
		
		// The dialog starts without auto-hide; createDialog switches auto-hide on before it is
		// shown.
		dialog.setAutoHide(false);

		// hiễn thị số lượng item 
		taskListController.updateNumberCheckBoxSelected();
	}


	@Override
	public void updateItem(Task item, boolean empty) {
		// The base class runs first; the empty and non-empty branches below then set the graphic
		// for this item.
		super.updateItem(item, empty);
		if (item != null && !empty) {
			taskCheckBox.setId(String.valueOf(item.getWorkflowActivityId()));
			long WorkflowActivityId = item.getWorkflowActivityId();
			// Cells are reused, so widths are restored first in case a previous task with activity
			// id 0 collapsed the column.
			columnConstraints.setMinWidth(30);
			columnConstraints.setPrefWidth(columnPrefWidth);
			columnConstraints0.setPercentWidth(column0PercentWidth);

			// Example: with activity 12 locked, a task of activity 7 hides its checkbox and a task
			// of activity 12 shows it; with nothing locked, a task of activity 0 hides its
			// checkbox and gives column 0 all the width.
			if(DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST != -1 && DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST != WorkflowActivityId) {
				ComponentUtils.setVisibility(taskCheckBox, false);			
			}else {

				if(WorkflowActivityId==0) {
					ComponentUtils.setVisibility(taskCheckBox, false);
					columnConstraints.setMinWidth(0);
					columnConstraints.setPrefWidth(0);
					columnConstraints0.setPercentWidth(100);
				}else {
					ComponentUtils.setVisibility(taskCheckBox, true);
				}
			}

			// Stored before the helpers below, which read this.item.
			this.item = item;

			// mã quản lý
			taskCodeLabel.setText(item.getTitle());

			// phần tiếp sau mã quản lý
			setDataOfTaskType(this.item);

			// loại quy trình
			if(!item.getModuleWorkflowName().isEmpty()) {
				taskTypeLabel.setText(item.getModuleWorkflowName());
				ComponentUtils.setVisibility(taskTypeLabel, true);
			} else 
				ComponentUtils.setVisibility(taskTypeLabel, false);

			// trích yếu
			ComponentUtils.setBriefLabelWithTitle("Trích yếu: ", taskContentLabel, item.getSummary(), 80);

			// trạng thái
			setStatus(this.item);

			// vai trò VBMANG
			if(item.isOverNetwork()) {
				ComponentUtils.setVisibilityImageView(overNetworkImageView, true);
				overNetworkImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_vbmang.gif", DocumentManager.class));				
				overNetworkImageView.setFitHeight(16);
			}else {
				ComponentUtils.setVisibilityImageView(overNetworkImageView, false);
				overNetworkImageView.setImage(null);	
			}

			// khẩn cấp
			ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, item.getUrgencyCode());
			// mật
			ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, item.getConfidentialCode());

			// attach file
			AttachFileCellListHelp_CucThue.viewFiles(item.getAttachFile(), 
					file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);

			// With nothing counted, any stale lock is cleared and the task is shown unchecked.
			if(DocumentManager.COUNTSELECTED_TASK ==0) {
				DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
				item.setChecked(false);
			}
			// A programmatic setSelected does not fire the checkbox's action handler, so redrawing
			// does not change the count.
			taskCheckBox.setSelected(item.isChecked());

			setGraphic(docCellBase);
		} else {
			// Empty rows show no layout, so recycled widgets from an earlier task are not
			// displayed.
			setGraphic(null);
		}
	}
	
	/**
	 * The task's job id, workflow type, resource code and partition are stored as strings for the
	 * next view to read; a null partition is stored as an empty string.
	 */
	private void setCacheAndHideFab(Task item) {
		ServiceCache.setKeyValue("task_id", String.valueOf(item.getJobId()));
		ServiceCache.setKeyValue("task_moduleworkflowtype", String.valueOf(item.getModuleWorkflowType()));
		ServiceCache.setKeyValue("resourceCodeId", String.valueOf(item.getResourceCodeId()));
		ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue()==null?"":item.getPartitionValue()));
		
		fab.hide();
		
	}

	/**
	 * Caches the tapped task, resets the back-transition and no-reload flags, then switches to the
	 * "detailtask" view.
	 */
	private void goTo(Task item) {
		setCacheAndHideFab(item);
		
		DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
		DocumentManager.swithOtherViewNotLoadData = false;
		HelpSwitchView.prepareEventGoToNext("detailtask");
	}

	private void setDataOfTaskType(Task item) {
		ResourceBundle resourceBundle = taskListController.getTaskListBundle();
		// Type codes: 1 incoming, 2 approval, 3 work, 4 outgoing, 5 awaiting issue. Type 2 and
		// unknown types only clear the sender line.
		switch(item.getModuleWorkflowType()) {
		// Incoming tasks are the only type that shows the connector line, which carries the place
		// of release.
		case 1 ://luồng vb đến
		{
			ComponentUtils.setVisibility(connectorHBox, true);
			// nguoi gui
			taskFromTitleLabel.setText(resourceBundle.getString("from") + item.getSender());

			// noi ban hanh
			if(item.getOtherData()!=null&&item.getOtherData().getContactName()!=null)
				placeReleaseTitleLabel.setText("Nơi phát hành: "+item.getOtherData().getContactName());
			else 
				placeReleaseTitleLabel.setText("Nơi phát hành: ");

			// ngay den
			if(item.getReceiveDateTime()==0) {
				// A receive time of 0 means no date, so the date text is cleared rather than
				// formatted.
				taskDateLabel.setText("");
			}else {
				taskDateLabel.setText("Ngày đến "+DateUtils.covertDateLongString(item.getReceiveDateTime()));
			}
		}
		// Types 1 and 3 both show the receive date, but with different captions.
		break;
		case 2 ://trinh duyet van ban
			taskFromTitleLabel.setText("");
			break;
		case 3 ://luong cong viec
		{
			taskFromTitleLabel.setText(resourceBundle.getString("from") + item.getSender());
			ComponentUtils.setVisibility(connectorHBox, false);

			if(item.getReceiveDateTime()==0) {
				taskDateLabel.setText("");
			}else {
				taskDateLabel.setText("Ngày nhận "+DateUtils.covertDateLongString(item.getReceiveDateTime()));
			}

		}
		break;
		case 4 ://luồng vb di
			// Outgoing tasks show the document type name, or only its caption when other data or
			// the name is null.
			if(item.getOtherData()!=null&&item.getOtherData().getDocTypeName()!=null)
				taskFromTitleLabel.setText("Loại văn bản: "+item.getOtherData().getDocTypeName());
			else 
				taskFromTitleLabel.setText("Loại văn bản: ");
			ComponentUtils.setVisibility(connectorHBox, false);
			break;
		case 5 ://luồng thư chờ duyệt ban hành
			// Uses the creator caption from the bundle instead of the sender caption.
			taskFromTitleLabel.setText(resourceBundle.getString("createrName") + item.getSender());
			ComponentUtils.setVisibility(connectorHBox, false);
			break;
		default:
			taskFromTitleLabel.setText("");
			break;
		}
	}

	/**
	 * Status codes are strings; any code other than "1" to "4" leaves the badge and title colour
	 * as they were.
	 */
	private void setStatus(Task item) {
		switch(item.getStatus()) {
		case "1"://chưa duyệt
			ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, false);
			iconTitleStatusLabel.setText("");
			iconTitleStatusLabel.setStyle("-fx-background-color: transparent;");
			// Unreviewed tasks have no badge; new ones get a blue title, the rest black.
			taskCodeLabel.setTextFill(item.isNew()
					?Color.web("#019AFE", 1)
							:Color.web("#000000", 1));
			break;
		case "2"://Quá hạn
			// The overdue badge and the title share one orange colour.
			ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
			iconTitleStatusLabel.setStyle("-fx-background-color: #ffbb45;");
			iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("overdue"));
			taskCodeLabel.setTextFill(Color.web("#ffbb45", 1));
			break;
		case "3"://muộn
			ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
			iconTitleStatusLabel.setStyle("-fx-background-color: #ff675f;");
			iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("late"));
			taskCodeLabel.setTextFill(Color.web("#ff483e", 1));
			break;
		// Completed-late tasks show the same red "late" badge as code 3, but the title stays
		// black.
		case "4"://đã hoàn thành muộn hạn
			ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
			iconTitleStatusLabel.setStyle("-fx-background-color: #ff675f;");
			iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("late"));
			taskCodeLabel.setTextFill(Color.web("#000000", 1));
			break;
		}
	}

	/**
	 * Builds the transition choice view fresh on each call and shows it in this cell's dialog.
	 */
	@Override
	public void createDialog() {
		
		// This instance only supplies the loader; the loader creates the controller that is
		// actually used.
		TaskHandlingListController taskHandlingListController = new TaskHandlingListController();
		FXMLLoader fxmlLoader = taskHandlingListController.getFXMLLoader();
		
		try {
			View viewHandle = fxmlLoader.load();
			taskHandlingListController = fxmlLoader.getController();
			taskHandlingListController.setDialog(this.dialog);
			taskHandlingListController.setFab(fab);
			// The chooser gets the shared transition list, this cell and the dialog, so it can act
			// on the choice and close the dialog.
			taskHandlingListController.init(taskListController.getWorkflowTransitions(), this, this.dialog);

			dialog.setContent(viewHandle);
			dialog.setAutoHide(true);
			// Without removing the old listener, each opening would add one more fab.show()
			// callback.
			if (dialogShowingListener != null) {
				dialog.showingProperty().removeListener(dialogShowingListener);
			}
			dialogShowingListener = e->{
				
				// The fab returns only when the dialog has closed while the task list view is
				// still showing.
				if(!dialog.isShowing() && taskListController.getTaskView().isShowing()) {
					fab.show();
				}
			};
			dialog.showingProperty().addListener(dialogShowingListener);
			
			// Deferred with Platform.runLater, so the fab click handler returns before showAndWait
			// blocks.
			Platform.runLater(()->{
				dialog.showAndWait();
			});

		} catch (IOException e1) {
			// If loading fails, the error is printed and no dialog is shown.
			e1.printStackTrace();
		}


	}

}
