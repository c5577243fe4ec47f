/*
 * Adapts a TaskListController to a JavaFX EventHandler. It casts each event to MouseEvent and
 * forwards it to TaskListController._lambda$initializeEvent$5 with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$5 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$5(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$5(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // The cast throws ClassCastException when this handler receives an event that is not a
        // MouseEvent.
        TaskListController._lambda$initializeEvent$5(this.arg$1, (MouseEvent) event);
    }
}
