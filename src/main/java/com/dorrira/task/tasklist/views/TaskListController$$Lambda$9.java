/*
 * Adapts a TaskListController to a JavaFX EventHandler. It casts every event to MouseEvent and
 * passes it to TaskListController._lambda$initializeEvent$9 along with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$9 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$9(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$9(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // A non-MouseEvent reaching this handler fails the cast with ClassCastException before the
        // target is called.
        TaskListController._lambda$initializeEvent$9(this.arg$1, (MouseEvent) event);
    }
}
