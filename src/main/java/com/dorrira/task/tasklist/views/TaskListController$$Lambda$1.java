/*
 * Turns a TaskListController into a JavaFX InvalidationListener. Each invalidation is forwarded,
 * with its Observable, to TaskListController._lambda$initializeOnShowing$0 together with the
 * controller held in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class TaskListController$$Lambda$1 implements InvalidationListener {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$1(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    /**
     * Each call builds a new instance, and equality is by identity, so removing the listener later
     * needs the very object that was added.
     */
    public static InvalidationListener lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$1(taskListController);
    }

    @Override // javafx.beans.InvalidationListener
    public void invalidated(Observable observable) {
        TaskListController._lambda$initializeOnShowing$0(this.arg$1, observable);
    }
}
