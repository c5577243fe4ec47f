/*
 * Adapts a lifecycle event handler to the controller. Each instance keeps one
 * ImmediateAssignmentController and passes every event it receives to the static
 * _lambda$initialize$1, cast to LifecycleEvent, along with that controller.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ImmediateAssignmentController$$Lambda$1 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$1(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    /**
     * Builds a new handler on each call, so handlers made for the same controller are separate
     * objects.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$1(immediateAssignmentController);
    }

    public void handle(Event event) {
        // The cast throws ClassCastException if this handler gets an event that is not a
        // LifecycleEvent.
        ImmediateAssignmentController._lambda$initialize$1(this.controller, (LifecycleEvent) event);
    }
}
