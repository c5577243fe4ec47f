/*
 * Bridges a TaskListController to a JavaFX EventHandler. Each event is cast to LifecycleEvent and
 * forwarded to TaskListController._lambda$initializeOnShowing$2 with the controller stored in
 * arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class TaskListController$$Lambda$3 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$3(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$3(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // If an event of any other type reaches this handler, the cast throws ClassCastException
        // before the target runs.
        TaskListController._lambda$initializeOnShowing$2(this.arg$1, (LifecycleEvent) event);
    }
}
