/*
 * Acts as a JavaFX InvalidationListener for a TaskListController. On each invalidation it calls
 * TaskListController._lambda$refeshList$16 with the controller in arg$1 and the Observable that
 * changed.
 */
package com.dorrira.task.tasklist.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class TaskListController$$Lambda$13 implements InvalidationListener {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$13(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    /**
     * A fresh object comes back on every call, so the instance added as a listener must be kept to
     * remove it again.
     */
    public static InvalidationListener lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$13(taskListController);
    }

    @Override // javafx.beans.InvalidationListener
    public void invalidated(Observable observable) {
        TaskListController._lambda$refeshList$16(this.arg$1, observable);
    }
}
