/*
 * Acts as a JavaFX ChangeListener. Each change of value goes to
 * TaskListController._lambda$handlingSearch$25, with the old and new values cast to Tasks and the
 * captured controller.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.task.model.taskdetail.Tasks;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TaskListController$$Lambda$20 implements ChangeListener {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$20(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static ChangeListener lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$20(taskListController);
    }

    @Override // javafx.beans.value.ChangeListener
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // A null old or new value passes the casts as null. A non-Tasks value throws
        // ClassCastException before the target is reached.
        TaskListController._lambda$handlingSearch$25(this.arg$1, observableValue, (Tasks) obj, (Tasks) obj2);
    }
}
