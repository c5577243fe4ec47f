/*
 * Passes each lifecycle event, cast to LifecycleEvent, along with the stored controller, to the
 * static _lambda$initDatePicker$34.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ImmediateAssignmentController$$Lambda$22 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$22(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    /**
     * Returns a new handler per call, so registering and later removing one requires keeping the
     * same returned object.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$22(immediateAssignmentController);
    }

    public void handle(Event event) {
        ImmediateAssignmentController._lambda$initDatePicker$34(this.controller, (LifecycleEvent) event);
    }
}
