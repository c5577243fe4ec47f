/*
 * Adapts a TaskListController to a JavaFX EventHandler. Each event is cast to MouseEvent and
 * delivered to TaskListController._lambda$initializeEvent$7 with the controller from arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$7 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$7(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$7(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // Only MouseEvent instances get past this cast; any other event type throws
        // ClassCastException.
        TaskListController._lambda$initializeEvent$7(this.arg$1, (MouseEvent) event);
    }
}
