/*
 * Implements a JavaFX Callback. It casts its argument to CharmListView and returns whatever
 * TaskListController._lambda$null$11 gives for that view and the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.util.Callback;

final class TaskListController$$Lambda$30 implements Callback {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$30(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static Callback lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$30(taskListController);
    }

    @Override // javafx.util.Callback
    public Object call(Object obj) {
        // A null argument passes the cast. Any non-CharmListView argument throws
        // ClassCastException, and the result is returned untyped.
        return TaskListController._lambda$null$11(this.arg$1, (CharmListView) obj);
    }
}
