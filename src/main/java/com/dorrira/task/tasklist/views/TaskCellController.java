/*
 * Renders one Task as a row in a Gluon list and drives ticking several tasks for batch workflow
 * handling. The constructor takes the row's controls from a DocCellBase and wires the checkbox,
 * row click and dialog cancel button once. updateItem then refills those controls for whichever
 * task the reused cell now shows. Selection state is shared through static fields on
 * DocumentManager (ticked count, activity id of the first ticked task) and through the
 * TaskListController's transition and job id lists, so a tick in one cell changes which checkboxes
 * other cells offer. Every action writes task and transition values into ServiceCache before
 * switching view or opening a dialog.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.doclist.views.DocCellBase;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.taskhandling.views.TaskHandlingListController;
import com.dorrira.task.taskhandling.views.vote.AgreeAnDisagreeMeetDialogView;
import com.dorrira.task.taskhandling.views.vote.AgreeAndDisagreeMeetDialogController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TaskHandlingUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class TaskCellController extends CharmListCell<Task> {

    /**
     * Static, so all cells share it; each checkbox action points it at the toggled task's own
     * transition list rather than a copy.
     */
    public static List<WorkflowTransition> workflowTransitionList = new ArrayList<>();
    /**
     * Task bound by the latest updateItem; the checkbox and click handlers read it at event time,
     * so they act on whatever task the cell shows then.
     */
    public Task item;
    /**
     * One dialog per cell, reused by every createDialog call; its title and cancel button are only
     * added by the two-argument constructor.
     */
    private Dialog<View> dialog;
    /**
     * Kept so createDialog can remove the previous listener before adding a new one; otherwise
     * each fab press would stack another listener on the same dialog.
     */
    private InvalidationListener dialogShowingListener;
    private TaskListController taskListController;
    private FloatingActionButton fab;

    private DocCellBase docCellBase;
    private ColumnConstraints columnConstraints;
    /**
     * Preferred width read after min and max are fixed at 30, so updateItem can restore it after a
     * task with activity id 0 collapsed the column to 0.
     */
    private double columnPrefWidth;
    private CheckBox taskCheckBox;
    private Label taskCodeLabel;
    private Label iconTitleStatusLabel;
    private Label taskDateLabel;
    private Label taskFromTitleLabel;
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
    private HBox buttonsHBox;

    /**
     * Builds only the dialog; the controller, fab and every row control stay null.
     */
    public TaskCellController() {
        dialog = new Dialog<>();
    }

    public TaskCellController(TaskListController taskListController, FloatingActionButton fab) {
        dialog = new Dialog<>();

        this.taskListController = taskListController;
        this.fab = fab;

        // Fixing min and max at 30 gives the checkbox column a constant width whenever it is
        // shown.
        docCellBase = new DocCellBase();
        columnConstraints = docCellBase.getColumnConstraints();
        columnConstraints.setMaxWidth(30);
        columnConstraints.setMinWidth(30);
        columnPrefWidth = columnConstraints.getPrefWidth();

        docCellBase.getColumnConstraints0();
        taskCheckBox = docCellBase.getDocCheckBox();
        // Enabled but hidden here; updateItem decides per task whether it shows.
        taskCheckBox.setDisable(false);
        ComponentUtils.setVisibility(taskCheckBox, false);

        taskCodeLabel = docCellBase.getDocCodeLabel();
        iconTitleStatusLabel = docCellBase.getIconTitleStatusLabel();
        taskDateLabel = docCellBase.getDocDateLabel();
        taskFromTitleLabel = docCellBase.getDocFromTitleLabel();
        taskTypeLabel = docCellBase.getDocTypeLabel();
        taskContentLabel = docCellBase.getDocContentLabel();
        file1HBox = docCellBase.getFile1HBox();
        file1Image = docCellBase.getFile1Image();
        file1Label = docCellBase.getFile1Label();
        file2HBox = docCellBase.getFile2HBox();
        file2Image = docCellBase.getFile2Image();
        file2Label = docCellBase.getFile2Label();
        fileMoreLabel = docCellBase.getFileMoreLabel();
        urgencyImageView = docCellBase.getUrgencyImageView();
        confidentialImageView = docCellBase.getConfidentialImageView();
        overNetworkImageView = docCellBase.getOverNetworkImageView();
        buttonsHBox = docCellBase.getButtonsHBox();
        taskContentLabel.setTextAlignment(TextAlignment.JUSTIFY);

        // Clearing the text leaves only the graphic set in updateItem.
        setText(null);

        // Ticking or unticking updates the shared selection: ticked count, first activity id, the
        // controller's transition list and job id list, the fab and the select-all box.
        taskCheckBox.setOnAction(event -> {
            event.consume();
            ObservableList<WorkflowTransition> workflowTransitions = taskListController.getWorkflowTransitions();
            // A value of -1 means nothing is ticked; the first tick records its task's activity id
            // and empties the transition list so it is rebuilt from this task.
            if (DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST == -1)
            {
                DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = item.getWorkflowActivityId();
                workflowTransitions.clear();
            }
            item.setChecked(taskCheckBox.isSelected());
            List<WorkflowTransition> workflowTransitionsTemp = item.getWorkflowTransition();
            workflowTransitionList = workflowTransitionsTemp;

            // Job ids are kept as strings, so unticking removes by the same string form.
            String jobIdString = String.valueOf(item.getJobId());

            if (taskCheckBox.isSelected())
            {

                DocumentManager.COUNTSELECTED_TASK++;
                taskListController.getSignalJobIds().add(jobIdString);

                // A ticked task with no transitions still counts as selected, but the fab is
                // hidden because there is nothing to act on.
                if (workflowTransitionsTemp == null || workflowTransitionsTemp.isEmpty())
                {
                    fab.hide();
                }
                else
                {
                    // Only the first ticked task with transitions fills the list; later ticks
                    // leave it as it is.
                    if (workflowTransitions.isEmpty())
                    {
                        workflowTransitions.addAll(workflowTransitionsTemp);
                    }

                    // The fab handler is installed only when the fab was hidden, capturing the
                    // task ticked at that moment. Its task_id and related keys come from that
                    // task, while listJobId carries every ticked job id.
                    if (!fab.isShowing())
                    {
                        fab.show();
                        Task fabItem = item;
                        fab.setOnAction(evt -> {

                            taskListController.hideDatePickerWhenClickFab();

                            // The fab is hidden before the dialog opens; the showing listener in
                            // createDialog brings it back when the dialog closes.
                            setCacheAndHideFab(fabItem);

                            createDialog();

                            ServiceCache.setKeyValueList("listJobId", taskListController.getSignalJobIds());

                        });

                        taskListController.showSelectAllGridPane();
                    }

                    taskListController.countItemCanCheck(null,DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST, true);
                }
            } else
            {
                // Guard keeps the shared count from going below zero.
                if (DocumentManager.COUNTSELECTED_TASK > 0)
                {
                    DocumentManager.COUNTSELECTED_TASK--;
                }
                // When the last tick is removed, the group resets: activity id back to -1,
                // transitions and job ids cleared, fab and select-all pane hidden. The next tick
                // then starts a new group.
                if (DocumentManager.COUNTSELECTED_TASK == 0)
                {
                    DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                    workflowTransitions.clear();
                    taskListController.getSignalJobIds().clear();
                    if (fab.isShowing())
                    {
                        fab.hide();
                    }
                    taskListController.hiddenSelectAllGridPane();
                }
                taskListController.getSignalJobIds().remove(jobIdString);
            }

            // Example: with 3 selectable tasks, the third tick makes the count 3 and ticks
            // select-all; unticking one makes it 2 and unticks it.
            if (DocumentManager.COUNTSELECTED_TASK == taskListController.getNumberTotalItemCanSelected()) {
                taskListController.checkSelectAllCheckbox(true);
            } else {
                taskListController.checkSelectAllCheckbox(false);
            }

            taskListController.updateNumberCheckBoxSelected();

            taskListController.notifyListTask(taskListController, item.getWorkflowActivityId());

        });
        // A click anywhere on the row caches this task's keys, hides the fab and switches to the
        // detail view.
        docCellBase.setOnMouseReleased(event -> {
            event.consume();
            goTo(item);
            // Ẩn bàn phím
            ComponentUtils.hiddenKeyboard(docCellBase);
        });
        // Title and button text come from the task list bundle; cancel hides the dialog and shows
        // the fab again, because the fab was hidden when it opened the dialog.
        dialog.setTitle(new Label(taskListController.getTaskListBundle().getString("choiceprocess")));
        Button cancelButton = new Button(taskListController.getTaskListBundle().getString("cancel"));
        cancelButton.setOnAction(event -> {
            dialog.hide();
            fab.show();
        });

        dialog.getButtons().add(cancelButton);
        // Stays false until createDialog first fills the dialog and switches auto-hide on.
        dialog.setAutoHide(false);

        taskListController.updateNumberCheckBoxSelected();

    }

    /**
     * Cells are reused across tasks, so every control is reset here for the new task; an empty or
     * null item only clears the graphic.
     */
    @Override
    public void updateItem(Task task, boolean empty) {
        super.updateItem(task, empty);

        if (task != null && !empty) {
            taskCheckBox.setId(String.valueOf(task.getWorkflowActivityId()));
            // Restores the column widths in case the previous task in this cell collapsed them to
            // 0.
            columnConstraints.setMinWidth(30);
            columnConstraints.setPrefWidth(columnPrefWidth);
            long WorkflowActivityId = task.getWorkflowActivityId();
            // The checkbox shows only when nothing is ticked or the task shares the first ticked
            // task's activity id. Example: with 7 recorded, a task with 7 shows it and a task with
            // 5 does not; activity id 0 hides it and collapses the column.
            if (DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST == -1 || (DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST == WorkflowActivityId)) {
                if (WorkflowActivityId == 0) {
                    ComponentUtils.setVisibility(taskCheckBox, false);
                    columnConstraints.setMinWidth(0);
                    columnConstraints.setPrefWidth(0);
                } else {
                    ComponentUtils.setVisibility(taskCheckBox, true);
                }

            } else {
                ComponentUtils.setVisibility(taskCheckBox, false);
            }

            this.item = task;

            taskCodeLabel.setText(task.getTitle());
            taskDateLabel.setText(DateUtils.covertDateLongString(task.getReceiveDateTime()));

            setDataOfTaskType(item);

            // getModuleWorkflowName must not return null here, since isEmpty is called on it
            // directly.
            if (!task.getModuleWorkflowName().isEmpty()) {
                taskTypeLabel.setText(task.getModuleWorkflowName());
                ComponentUtils.setVisibility(taskTypeLabel, true);
            } else {
                ComponentUtils.setVisibility(taskTypeLabel, false);
            }

            // Both branches cut the summary at 90; only this app id also puts a bundle title
            // before it.
            if (DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
                ComponentUtils.setBriefTextWithTitle(taskContentLabel,
                        task.getSummary(),
                        90,
                        taskListController.getTaskListBundle().getString("title-content-ubndtp"));
            } else {
                ComponentUtils.setBriefText(taskContentLabel,
                        task.getSummary(),
                        90);
            }

            setStatus(item);

            // The icon is cleared as well as hidden, so a reused cell does not keep the previous
            // task's image.
            if (task.isOverNetwork()) {
                ComponentUtils.setVisibilityImageView(overNetworkImageView, true);
                overNetworkImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_vbmang.gif", DocumentManager.class));
                overNetworkImageView.setFitHeight(16);
            } else {
                ComponentUtils.setVisibilityImageView(overNetworkImageView, false);
                overNetworkImageView.setImage(null);
            }

            ComponentUtils.setUrgentAndConfidentialImageByCode(urgencyImageView, task.getUrgencyCode());
            ComponentUtils.setUrgentAndConfidentialImageByCode(confidentialImageView, task.getConfidentialCode());

            AttachFileCellListHelp.viewFiles(task.getAttachFile(),
                    file1HBox, file2HBox, fileMoreLabel,
                    file1Image, file1Label, file2Image, file2Label);

            // With nothing ticked, any checked flag left on the task from an earlier selection is
            // cleared and the first activity id is reset, so the checkbox below comes up unticked.
            if (DocumentManager.COUNTSELECTED_TASK == 0) {
                DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                task.setChecked(false);
            }

            taskCheckBox.setSelected(task.isChecked());

            // This runs after the checks above and hides the checkbox when the task has no
            // transitions, so it can only narrow the decision made above.
            if (taskCheckBox.isVisible()) {
                visibleNode(task);
            }


            // Action buttons are rebuilt for every task, since the cell may have shown a task with
            // different actions.
            createActions(task.getJobId(), task.getResourceCodeId(), task.getActions(), task.getAttachFile());

            setGraphic(docCellBase);
        } else {
            setGraphic(null);
        }

    }

    /**
     * Writes the task keys the next view uses; a null partition value is stored as an empty
     * string, not as "null".
     */
    private void setCacheAndHideFab(Task item) {
        ServiceCache.setKeyValue("task_id", String.valueOf(item.getJobId()));
        ServiceCache.setKeyValue("task_moduleworkflowtype", String.valueOf(item.getModuleWorkflowType()));
        ServiceCache.setKeyValue("resourceCodeId", String.valueOf(item.getResourceCodeId()));
        ServiceCache.setKeyValue("partitionValue", String.valueOf(item.getPartitionValue() == null ? "" : item.getPartitionValue()));
        fab.hide();
    }

    private void goTo(Task item) {
        setCacheAndHideFab(item);
        HelpSwitchView.prepareEventGoToNext("detailtask");
    }

    /**
     * Each label is the bundle prefix joined to the sender with no separator added.
     */
    private void setDataOfTaskType(Task item) {
        ResourceBundle resourceBundle = taskListController.getTaskListBundle();
        // Only types 1, 3, 4 and 5 set the sender line. Any other type clears the label.
        switch (item.getModuleWorkflowType()) {
            case 1:
                taskFromTitleLabel.setText(resourceBundle.getString("from") + item.getSender());
                break;
            case 3:
                taskFromTitleLabel.setText(resourceBundle.getString("signername") + item.getSender());
                break;
            case 4:
                taskFromTitleLabel.setText(resourceBundle.getString("editorname") + item.getSender());
                break;
            case 5:
                taskFromTitleLabel.setText(resourceBundle.getString("createrName") + item.getSender());
                break;
            default:
                taskFromTitleLabel.setText("");
                break;
        }
    }

    /**
     * Status codes arrive as strings. Code 1 clears the inline style so setTextFill applies and
     * colors the title by isNew; codes 2 to 4 color the title through the inline style instead,
     * and codes 3 and 4 look the same.
     */
    private void setStatus(Task item) {
        switch (item.getStatus()) {
            case "1":
                ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, false);
                iconTitleStatusLabel.setText("");
                iconTitleStatusLabel.setStyle("-fx-background-color: transparent;");
                taskCodeLabel.setStyle("");
                taskCodeLabel.setTextFill(item.isNew() ? Color.web("#019AFE", 1.0) : Color.web("#000000", 1.0));
                break;
            case "2":
                ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
                iconTitleStatusLabel.setStyle("-fx-background-color: #ffbb45;");
                iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("overdue"));
                taskCodeLabel.setStyle("-fx-text-fill: #ffbb45;");
                break;
            case "3":
                ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
                iconTitleStatusLabel.setStyle("-fx-background-color: #ff675f;");
                iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("late"));
                taskCodeLabel.setStyle("-fx-text-fill: #ff675f;");
                break;
            case "4":
                ComponentUtils.concealHBoxWithNoData(iconTitleStatusLabel, true);
                iconTitleStatusLabel.setStyle("-fx-background-color: #ff675f;");
                iconTitleStatusLabel.setText(taskListController.getTaskListBundle().getString("late"));
                taskCodeLabel.setStyle("-fx-text-fill: #ff675f;");
                break;
            default:
                break;
        }
    }

    /**
     * Loads a new handling view on each call and takes its controller from the FXMLLoader,
     * replacing the instance built first. It hands over the shared transition list, this cell and
     * the dialog before showing it.
     */
    public void createDialog() {
        TaskHandlingListController taskHandlingListController = new TaskHandlingListController();
        FXMLLoader fxmlLoader = taskHandlingListController.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            taskHandlingListController = fxmlLoader.getController();
            taskHandlingListController.setDialog(dialog);
            taskHandlingListController.setFab(fab);

            taskHandlingListController.init(taskListController.getWorkflowTransitions(), this, dialog);

            dialog.setContent(viewHandle);
            dialog.setAutoHide(true);
            // Removes the listener from the previous call so only one showing listener stays on
            // the reused dialog.
            if (dialogShowingListener != null) {
                dialog.showingProperty().removeListener(dialogShowingListener);
            }
            // When the dialog closes while the task view is still showing, the fab comes back for
            // another batch action.
            dialogShowingListener = observable -> {
                if (!dialog.isShowing() && taskListController.getTaskView().isShowing())
                {
                    fab.show();
                }
            };
            dialog.showingProperty().addListener(dialogShowingListener);
            // Deferred with runLater so the blocking showAndWait starts after the current fab
            // event finishes.
            Platform.runLater(() -> dialog.showAndWait());

        } catch (IOException e) {
            // On a load failure the trace is printed and no dialog is shown; the fab stays hidden
            // from setCacheAndHideFab.
            e.printStackTrace();
        }
    }

    /*
     Tạo các button hành động phê duyệt:
     Loại 28 chuyển sang giao diện biểu quyết
     Loại 29 và 30 mở hộp thoại đồng ý / không đồng ý
     */
    private void createActions(long jobId, int resourceCodeId, ObservableList<WorkflowTransition> actions, List<AttachFile> attachFiles) {
        // Created once per call and shared by every button in this row.
        TaskDetailController taskDetailController = new TaskDetailController();
        AgreeAndDisagreeMeetDialogController agreeAnDisagreeMeetDialogController = new AgreeAndDisagreeMeetDialogController();
        // Clears the buttons left from the task this cell showed before.
        buttonsHBox.getChildren().clear();
        for (WorkflowTransition workflowTransition : actions) {
            Button button = new Button(workflowTransition.getName());
            button.getStyleClass().add("btn-tkeSubmit");
            // The transition id becomes the button id, and the click handler captures the whole
            // transition.
            button.setId(String.valueOf(workflowTransition.getId()));

            HBox.setMargin(button, new Insets(0, 0, 0, 10));
            buttonsHBox.getChildren().add(button);

            button.setOnAction(event -> {
                event.consume();
                // A row button acts on one task, so the job id list in the cache is replaced by an
                // empty one. The count of ticked tasks is kept; only the vote screen reads it (a
                // positive count takes its back arrow to the task list), so with none ticked it is
                // set to 1 for that screen alone.
                if (DocumentManager.COUNTSELECTED_TASK == 0 && TaskHandlingUtils.TASK_HANDLING_VOTE_ACTION_TYPE_NUMBER == workflowTransition.getType()) {
                    DocumentManager.COUNTSELECTED_TASK = 1;
                }
                ServiceCache.setKeyValue("workflowTransition_name", workflowTransition.getName());
                ServiceCache.setKeyValue("workflowTransitionId", String.valueOf(workflowTransition.getId()));
                ServiceCache.setKeyValue("resourceCodeId", String.valueOf(resourceCodeId));
                ServiceCache.setKeyValueList("listJobId", new ArrayList<>());
                ServiceCache.setKeyValue("task_id", String.valueOf(jobId));
                // Stores the attachment list as the text from Arrays.toString, one entry per file
                // through its toString.
                ServiceCache.setKeyValue("attachFiles", Arrays.toString(attachFiles.toArray()));
                ServiceCache.setKeyValue("objectId", "0");
                // Transition types other than vote, agree and disagree only write the cache values
                // above and change nothing on screen.
                if (TaskHandlingUtils.TASK_HANDLING_VOTE_ACTION_TYPE_NUMBER == workflowTransition.getType()) {
                    HelpSwitchView.prepareEventGoToNext("voteaction");
                } else if (TaskHandlingUtils.TASK_HANDLING_AGREE_MEET_ACTION_TYPE_NUMBER == workflowTransition.getType()) {
                    // Action type 1 opens the dialog as agree and 2 as disagree; createDialog is
                    // called with false in both cases.
                    View viewHandle = openAgreeAnDisagreeMeetDialogController(taskDetailController, 1, agreeAnDisagreeMeetDialogController);
                    taskDetailController.createDialog(viewHandle, false);
                } else if (TaskHandlingUtils.TASK_HANDLING_DISAGREE_MEET_ACTION_TYPE_NUMBER == workflowTransition.getType()) {
                    View viewHandle = openAgreeAnDisagreeMeetDialogController(taskDetailController, 2, agreeAnDisagreeMeetDialogController);
                    taskDetailController.createDialog(viewHandle, false);
                }
            });
        }
    }

    /**
     * Loads the agree or disagree view, sets up its controller with the fab and the detail
     * controller, then selects the action type. If loading fails it returns an empty View, so the
     * caller always gets a view to show.
     */
    public View openAgreeAnDisagreeMeetDialogController(TaskDetailController taskDetailController, int actionType, AgreeAndDisagreeMeetDialogController dialogController) {
        FXMLLoader fxmlLoader = new AgreeAnDisagreeMeetDialogView().getFXMLLoader();
        View viewHandle;
        try {
            viewHandle = fxmlLoader.load();
            AgreeAndDisagreeMeetDialogController agreeAnDisagreeMeetDialogController = fxmlLoader.getController();
            agreeAnDisagreeMeetDialogController.initView(fab, taskDetailController);
            agreeAnDisagreeMeetDialogController.initAction(actionType);
        } catch (IOException e) {
            viewHandle = new View();
            e.printStackTrace();
        }
        return viewHandle;
    }

    /**
     * Sets both visible and managed so a hidden checkbox also takes no layout space.
     */
    private void visibleNode(Task item) {
        if ((item.getWorkflowTransition() != null)
                && (!item.getWorkflowTransition().isEmpty())) {
            taskCheckBox.setVisible(true);
            taskCheckBox.setManaged(true);
        } else {
            taskCheckBox.setVisible(false);
            taskCheckBox.setManaged(false);
        }
    }
}
