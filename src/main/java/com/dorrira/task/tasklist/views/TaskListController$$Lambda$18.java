/*
 * Bridges a TaskListController to a JavaFX EventHandler. Incoming events are cast to
 * LifecycleEvent and passed to TaskListController._lambda$initializeOnShow$23 with the controller
 * stored in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class TaskListController$$Lambda$18 implements EventHandler {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$18(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static EventHandler lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$18(taskListController);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // If this handler is attached to a source that fires anything other than LifecycleEvent,
        // the cast throws ClassCastException.
        TaskListController._lambda$initializeOnShow$23(this.arg$1, (LifecycleEvent) event);
    }
}
