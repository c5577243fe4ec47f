/*
 * Wraps a TaskListController as a JavaFX EventHandler. It sends every event, cast to ScrollEvent,
 * to TaskListController._lambda$loadMoreData$13 with the controller from arg$1.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

final class TaskListController$$Lambda$11 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$11(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$11(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // The cast throws ClassCastException if this handler is registered for events that are not
        // ScrollEvents.
        TaskListController._lambda$loadMoreData$13(this.arg$1, (ScrollEvent) event);
    }
}
