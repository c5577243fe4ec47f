/*
 * Controls the list of transitions a user can choose from: each init overload fills
 * handleListView, sizes handlingView to the item count and installs a cell factory that builds
 * TaskHandlingCellController with the context it was given. The @FXML fields are injected only
 * when handlelist.fxml is loaded, so init must come after loading. The duty-detail overload hides
 * fab, so setFab has to be called before it.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.duty.views.dutydetail.DutyDetailController;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.tasklist.views.TaskCellController;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;

public class TaskHandlingListController {

    @FXML
    private Icon closeIcon;
    @FXML
    private Label titelLabel;
    @FXML
    private CharmListView<WorkflowTransition, String> handleListView;
    @FXML
    private View handlingView;

    private TaskDetailController taskDetailController;
    private DutyDetailController dutyDetailController;
    private TaskCellController taskCellController;

    private FloatingActionButton fab;
    /**
     * Created here; the first two init overloads pass it to every cell they build, while the third
     * uses its own dialog argument instead.
     */
    private Dialog<View> dialog = new Dialog<>();

    public Icon getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(Icon closeIcon) {
        this.closeIcon = closeIcon;
    }


    public Dialog<View> getDialog() {
        return dialog;
    }

    public void setDialog(Dialog<View> dialog) {
        this.dialog = dialog;
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(TaskDetailController.class.getResource("handlelist.fxml"));
        return loader;
    }

    public void init(ObservableList<WorkflowTransition> items,TaskDetailController taskDetailController) {
        this.setTaskDetailController(taskDetailController);
        // Height is 40 per row plus 50 for the rest of the view; for example, 5 transitions give 5
        // * 40 + 50 = 250.
        handlingView.setPrefHeight(items.size() * 40 + 50);
        handleListView.setItems(items);
        // The factory calls the getters when each cell is created, so a later setDialog or
        // setTaskDetailController affects only cells built after it.
        handleListView.setCellFactory(mencacCellController -> new TaskHandlingCellController(getDialog(),getTaskDetailController()));
    }

    public void init(ObservableList<WorkflowTransition> items, DutyDetailController dutyDetailController) {
        this.setDutyDetailController(dutyDetailController);
        handlingView.setPrefHeight(items.size() * 40 + 50);
        handleListView.setItems(items);
        handleListView.setCellFactory(mencacCellController -> new TaskHandlingCellController(getDialog(), getFab(), getDutyDetailController()));
        // fab must already be set, or this call throws a NullPointerException.
        fab.hide();
    }

    public void init(ObservableList<WorkflowTransition> items, TaskCellController taskDetailController,Dialog<View> dialog) {
        this.setTaskCellController(taskDetailController);
        handlingView.setPrefHeight(items.size() * 40 + 50);
        handleListView.setItems(items);
        // The dialog argument is captured by the lambda, so setDialog has no effect on these
        // cells.
        handleListView.setCellFactory(mencacCellController -> new TaskHandlingCellController(dialog,getFab(), getTaskCellController()));
    }

    public TaskDetailController getTaskDetailController() {
        return taskDetailController;
    }

    public void setTaskDetailController(TaskDetailController taskDetailController) {
        this.taskDetailController = taskDetailController;
    }

    public DutyDetailController getDutyDetailController() {
        return dutyDetailController;
    }

    public void setDutyDetailController(DutyDetailController dutyDetailController) {
        this.dutyDetailController = dutyDetailController;
    }

    public TaskCellController getTaskCellController() {
        return taskCellController;
    }

    public void setTaskCellController(TaskCellController taskCellController) {
        this.taskCellController = taskCellController;
    }
}
