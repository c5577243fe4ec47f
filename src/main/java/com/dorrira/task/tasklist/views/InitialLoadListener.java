/*
 * Reacts to the first non-empty update of a list of TaskData by queuing work on the JavaFX
 * application thread, where applyChange fills the controller's task list from the first element's
 * jobs. The listener reads and writes controller state directly: the isProcessing flag, the
 * counters, the shown list, the total label and the list view. After the deferred update runs, the
 * controller's listChangeListener is detached from the watched list, so the load happens once per
 * attachment.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;
import com.dorrira.util.ComponentUtils;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

class InitialLoadListener
implements ListChangeListener<TaskData> {
    final TaskListController controller;
    /**
     * Watched list, kept so applyChange can detach the controller's listener from it.
     */
    final ObservableList observableListGluonConnect;

    InitialLoadListener(TaskListController taskListController, ObservableList observableList) {
        this.controller = taskListController;
        this.observableListGluonConnect = observableList;
    }

    @Override
    public void onChanged(ListChangeListener.Change<? extends TaskData> change) {
        // Updates that leave the list empty, such as a clear, schedule nothing.
        if (!change.getList().isEmpty()) {
            Platform.runLater(InitialLoadTask.create(this, change, this.observableListGluonConnect));
        }
    }

    // Replaces the shown tasks with the first loaded page, or shows the "not found" placeholder.
    static void applyChange(InitialLoadListener initialLoadListener, ListChangeListener.Change change, ObservableList observableList) {
        // isProcessing gates the refresh: when it is already false, this run skips the update and
        // only sets the flag back to true and detaches.
        if (initialLoadListener.controller.isProcessing) {
            initialLoadListener.controller.isProcessing = false;
            TaskData taskData = (TaskData)change.getList().get(0);
            if (taskData != null && taskData.getJobs() != null && !taskData.getJobs().isEmpty()) {
                initialLoadListener.controller.countCurrent = taskData.getJobs().size();
                initialLoadListener.controller.end = 50;
                initialLoadListener.controller.obsList.clear();
                initialLoadListener.controller.totalLabel.setText(String.valueOf(initialLoadListener.controller.countCurrent));
                ObservableList<Task> taskList = FXCollections.observableArrayList(taskData.getJobs());
                initialLoadListener.controller.obsList.addAll(taskList);
                // Index 0 exists because the check above requires a non-empty jobs list.
                initialLoadListener.controller.taskListView.scrollTo(taskList.get(0));
            } else {
                initialLoadListener.controller.obsList.clear();
                initialLoadListener.controller.count = 0;
                initialLoadListener.controller.totalLabel.setText(String.valueOf(initialLoadListener.controller.count));
                initialLoadListener.controller.taskListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(initialLoadListener.controller.taskListBundle.getString("job_not_found")));
            }
        }
        initialLoadListener.controller.isProcessing = true;
        observableList.removeListener(initialLoadListener.controller.listChangeListener);
    }
}
