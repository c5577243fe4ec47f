/*
 * Consumes an NSSVideoUIImageSerVice and hands it, with the captured controller and MouseEvent, to
 * the static _lambda$null$21.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.NSSVideoUIImageSerVice;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$31 implements Consumer {
    private final ImmediateAssignmentController controller;
    /**
     * The event captured when the consumer was built. The same MouseEvent object is passed on
     * every accept call, even if the service arrives later.
     */
    private final MouseEvent mouseEvent;

    private ImmediateAssignmentController$$Lambda$31(ImmediateAssignmentController immediateAssignmentController, MouseEvent mouseEvent) {
        this.controller = immediateAssignmentController;
        this.mouseEvent = mouseEvent;
    }

    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, MouseEvent mouseEvent) {
        return new ImmediateAssignmentController$$Lambda$31(immediateAssignmentController, mouseEvent);
    }

    /**
     * The argument is cast to NSSVideoUIImageSerVice. Any other type throws ClassCastException
     * before the controller method runs.
     */
    public void accept(Object service) {
        ImmediateAssignmentController._lambda$null$21(this.controller, this.mouseEvent, (NSSVideoUIImageSerVice) service);
    }
}
