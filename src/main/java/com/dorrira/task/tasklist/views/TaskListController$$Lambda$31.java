/*
 * Adapts a TaskListController to a JavaFX EventHandler. Every event is cast to ActionEvent and
 * passed to TaskListController._lambda$null$3 with the controller held in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class TaskListController$$Lambda$31 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$31(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$31(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // The cast limits this handler to ActionEvent. Registering it for other event types leads
        // to ClassCastException.
        TaskListController._lambda$null$3(this.arg$1, (ActionEvent) event);
    }
}
