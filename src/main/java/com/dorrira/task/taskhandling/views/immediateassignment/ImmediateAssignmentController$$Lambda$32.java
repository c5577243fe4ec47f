/*
 * Consumes a PicturesService and passes it, together with the captured controller and MouseEvent,
 * to the static _lambda$null$19.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$32 implements Consumer {
    private final ImmediateAssignmentController controller;
    /**
     * Fixed at construction, so later mouse events never replace it. Each new event needs a new
     * consumer from lambdaFactory$.
     */
    private final MouseEvent mouseEvent;

    private ImmediateAssignmentController$$Lambda$32(ImmediateAssignmentController immediateAssignmentController, MouseEvent mouseEvent) {
        this.controller = immediateAssignmentController;
        this.mouseEvent = mouseEvent;
    }

    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, MouseEvent mouseEvent) {
        return new ImmediateAssignmentController$$Lambda$32(immediateAssignmentController, mouseEvent);
    }

    /**
     * A value that is not a PicturesService fails at this cast with ClassCastException.
     */
    public void accept(Object service) {
        ImmediateAssignmentController._lambda$null$19(this.controller, this.mouseEvent, (PicturesService) service);
    }
}
