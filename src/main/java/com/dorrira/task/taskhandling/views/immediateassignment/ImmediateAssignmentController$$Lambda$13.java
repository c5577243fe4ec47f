/*
 * Connects a mouse event source to the controller's static _lambda$recordVideoAttach$22. The event
 * is cast to MouseEvent and passed with the captured controller.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$13 implements EventHandler {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$13(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    /**
     * Each call returns a fresh handler bound to the given controller, and nothing is cached
     * between calls.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$13(immediateAssignmentController);
    }

    public void handle(Event event) {
        ImmediateAssignmentController._lambda$recordVideoAttach$22(this.controller, (MouseEvent) event);
    }
}
