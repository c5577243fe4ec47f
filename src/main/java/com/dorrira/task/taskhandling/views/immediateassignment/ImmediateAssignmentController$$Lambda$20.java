/*
 * Hands lifecycle events to the static _lambda$initDatePicker$32. Each event is cast to
 * LifecycleEvent and paired with the controller captured at construction.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ImmediateAssignmentController$$Lambda$20 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$20(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$20(immediateAssignmentController);
    }

    public void handle(Event event) {
        // An event of another type throws ClassCastException at the cast, so this handler is only
        // suited to lifecycle event registrations.
        ImmediateAssignmentController._lambda$initDatePicker$32(this.controller, (LifecycleEvent) event);
    }
}
