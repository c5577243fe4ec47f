/*
 * Acts as a JavaFX ListChangeListener. It forwards each Change to
 * TaskListController._lambda$initSearchOnPullToRefresh$17 together with a TaskListController and
 * an ObservableList, both fixed when the listener is built.
 */
package com.dorrira.task.tasklist.views;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class TaskListController$$Lambda$14 implements ListChangeListener {
    private final TaskListController arg$1;
    /**
     * This list is captured once at creation and passed to the target alongside every Change,
     * whatever list fired it.
     */
    private final ObservableList arg$2;

    private TaskListController$$Lambda$14(TaskListController taskListController, ObservableList observableList) {
        this.arg$1 = taskListController;
        this.arg$2 = observableList;
    }

    public static ListChangeListener lambdaFactory$(TaskListController taskListController, ObservableList observableList) {
        return new TaskListController$$Lambda$14(taskListController, observableList);
    }

    @Override // javafx.collections.ListChangeListener
    public void onChanged(ListChangeListener.Change change) {
        // The Change is passed on without calling next(), so the target is left to walk through
        // it.
        TaskListController._lambda$initSearchOnPullToRefresh$17(this.arg$1, this.arg$2, change);
    }
}
