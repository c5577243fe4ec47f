/*
 * Acts as a JavaFX ListChangeListener. Every Change is forwarded to
 * TaskListController._lambda$null$26 together with a TaskListController and an ObservableList,
 * both fixed at creation.
 */
package com.dorrira.task.tasklist.views;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class TaskListController$$Lambda$25 implements ListChangeListener {
    private final TaskListController arg$1;
    /**
     * Captured once and never replaced, so each onChanged call passes the same list reference to
     * the target.
     */
    private final ObservableList arg$2;

    private TaskListController$$Lambda$25(TaskListController taskListController, ObservableList observableList) {
        this.arg$1 = taskListController;
        this.arg$2 = observableList;
    }

    public static ListChangeListener lambdaFactory$(TaskListController taskListController, ObservableList observableList) {
        return new TaskListController$$Lambda$25(taskListController, observableList);
    }

    @Override // javafx.collections.ListChangeListener
    public void onChanged(ListChangeListener.Change change) {
        // The Change is forwarded before anyone has called next() on it, so the target starts at
        // its beginning.
        TaskListController._lambda$null$26(this.arg$1, this.arg$2, change);
    }
}
