/*
 * Adapts a TaskListController to a JavaFX EventHandler. Every event is cast to MouseEvent and
 * passed to TaskListController._lambda$initializeEvent$6 together with the stored controller.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class TaskListController$$Lambda$6 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$6(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$6(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // Events of any type other than MouseEvent make this cast throw ClassCastException.
        TaskListController._lambda$initializeEvent$6(this.arg$1, (MouseEvent) event);
    }
}
