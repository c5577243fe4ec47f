/*
 * Turns a mouse event into a call to the static _lambda$choosePhotoCameraAttach$20, passing along
 * the controller this handler was built with.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$12 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$12(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$12(immediateAssignmentController);
    }

    public void handle(Event event) {
        // A non-mouse event fails at the cast with ClassCastException before the controller method
        // is reached, so this handler fits only mouse event registrations.
        ImmediateAssignmentController._lambda$choosePhotoCameraAttach$20(this.controller, (MouseEvent) event);
    }
}
