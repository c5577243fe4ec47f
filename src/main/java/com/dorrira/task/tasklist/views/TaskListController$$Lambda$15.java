/*
 * Adapts a TaskListController to a JavaFX EventHandler. Every event is cast to MouseEvent and
 * handed to TaskListController._lambda$filterAction$18 with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$15 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$15(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$15(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // The cast throws ClassCastException if this handler sees any event other than a
        // MouseEvent.
        TaskListController._lambda$filterAction$18(this.arg$1, (MouseEvent) event);
    }
}
