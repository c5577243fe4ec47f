/*
 * Bridges a TaskListController to a JavaFX EventHandler. Each event is cast to LifecycleEvent and
 * forwarded to TaskListController._lambda$initializeOnHidden$24 with the controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class TaskListController$$Lambda$19 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$19(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$19(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // Only LifecycleEvent instances pass this cast; any other event type throws
        // ClassCastException.
        TaskListController._lambda$initializeOnHidden$24(this.arg$1, (LifecycleEvent) event);
    }
}
