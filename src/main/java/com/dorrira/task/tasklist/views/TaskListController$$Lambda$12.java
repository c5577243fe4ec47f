/*
 * Wraps a TaskListController as a JavaFX EventHandler. It passes each event, as a ScrollEvent, to
 * TaskListController._lambda$loadMoreData$14 along with the stored controller.
 */
package com.dorrira.task.tasklist.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

final class TaskListController$$Lambda$12 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$12(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$12(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // A non-ScrollEvent reaching this handler fails the cast with ClassCastException before
        // the target runs.
        TaskListController._lambda$loadMoreData$14(this.arg$1, (ScrollEvent) event);
    }
}
