/*
 * Adapts a TaskListController to a JavaFX EventHandler. Every event is cast to MouseEvent and
 * passed to TaskListController._lambda$null$15 with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$28 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$28(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$28(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // An event that is not a MouseEvent fails this cast with ClassCastException.
        TaskListController._lambda$null$15(this.arg$1, (MouseEvent) event);
    }
}
