/*
 * Turns a TaskListController into a JavaFX InvalidationListener. On every invalidation it calls
 * TaskListController._lambda$initializeOnShowing$1 with the controller from arg$1 and the
 * Observable.
 */
package com.dorrira.task.tasklist.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class TaskListController$$Lambda$2 implements InvalidationListener {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$2(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    /**
     * Each call yields a distinct instance, so the same reference must be used to remove it as a
     * listener.
     */
    public static InvalidationListener lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$2(taskListController);
    }

    @Override // javafx.beans.InvalidationListener
    public void invalidated(Observable observable) {
        TaskListController._lambda$initializeOnShowing$1(this.arg$1, observable);
    }
}
