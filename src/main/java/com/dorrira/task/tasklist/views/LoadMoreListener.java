/*
 * Handles the next page of tasks: a non-empty update of the watched TaskData list schedules
 * applyChange on the JavaFX application thread. That method appends the first element's jobs to
 * the controller's shown list, raises the running count and tells the controller through
 * setLoadData whether anything arrived.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

class LoadMoreListener
implements ListChangeListener<TaskData> {
    final TaskListController controller;
    final ObservableList observableListGluonConnect;

    LoadMoreListener(TaskListController taskListController, ObservableList observableList) {
        this.controller = taskListController;
        this.observableListGluonConnect = observableList;
    }

    @Override
    public void onChanged(ListChangeListener.Change<? extends TaskData> change) {
        if (!change.getList().isEmpty()) {
            Platform.runLater(LoadMoreTask.create(this, change));
            // Detached at once, before the deferred update runs, so later changes to the list do
            // not schedule a second append.
            this.observableListGluonConnect.removeListener(this.controller.listChangeListenerLoadMore);
        }
    }

    // Appends the next loaded page to the shown tasks and keeps the previous last task in view.
    static void applyChange(LoadMoreListener loadMoreListener, ListChangeListener.Change change) {
        // A null jobs list is treated as an empty page and ends in setLoadData(false).
        ObservableList<Task> observableList = ((TaskData)change.getList().get(0)).getJobs() == null ? FXCollections.<Task>observableArrayList() : FXCollections.observableArrayList(((TaskData)change.getList().get(0)).getJobs());
        if (!observableList.isEmpty()) {
            // For example, 50 shown tasks plus a page of 20 gives countCurrent 70, which is then
            // shown in the total label.
            loadMoreListener.controller.countCurrent += observableList.size();
            loadMoreListener.controller.countItemCanCheck(observableList, DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST, true);
            loadMoreListener.controller.actionSelectAllTaskLoadMore(observableList, true);
            // The previous last task is taken before appending, which requires obsList to hold at
            // least one task.
            Task task = loadMoreListener.controller.obsList.get(loadMoreListener.controller.obsList.size() - 1);
            loadMoreListener.controller.obsList.addAll(observableList);
            loadMoreListener.controller.taskListView.scrollTo(task);
            loadMoreListener.controller.totalLabel.setText(String.valueOf(loadMoreListener.controller.countCurrent));
            loadMoreListener.controller.setLoadData(true);
        } else {
            loadMoreListener.controller.setLoadData(false);
        }
        // The refresh indicator is hidden whether or not a page arrived.
        loadMoreListener.controller.taskListView.setRefreshIndicatorVisible(false);
    }
}
