/*
 * Acts as a JavaFX ChangeListener. It sends each change to
 * TaskListController._lambda$initializeComponent$4, with the old and new values cast to Boolean
 * and the captured controller.
 */
package com.dorrira.task.tasklist.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TaskListController$$Lambda$4 implements ChangeListener {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$4(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static ChangeListener lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$4(taskListController);
    }

    @Override // javafx.beans.value.ChangeListener
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // The casts let null values through as null. A value that is not a Boolean throws
        // ClassCastException, and nothing is unboxed here.
        TaskListController._lambda$initializeComponent$4(this.arg$1, observableValue, (Boolean) obj, (Boolean) obj2);
    }
}
