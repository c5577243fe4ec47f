/*
 * Forwards each mouse event, cast to MouseEvent, to the static _lambda$choosePhotoAttach$15,
 * together with the controller captured when lambdaFactory$ built the handler.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$11 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$11(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    /**
     * Makes a new handler on each call, so two handlers for one controller are distinct and
     * removing one by reference leaves the other in place.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$11(immediateAssignmentController);
    }

    public void handle(Event event) {
        ImmediateAssignmentController._lambda$choosePhotoAttach$15(this.controller, (MouseEvent) event);
    }
}
