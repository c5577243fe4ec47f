/*
 * Adapts a TaskListController to a JavaFX EventHandler. It casts every event to MouseEvent and
 * passes it to TaskListController._lambda$onSubmitFilterTask$28 with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$22 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$22(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$22(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // The cast throws ClassCastException if the handler is bound to events other than
        // MouseEvent.
        TaskListController._lambda$onSubmitFilterTask$28(this.arg$1, (MouseEvent) event);
    }
}
