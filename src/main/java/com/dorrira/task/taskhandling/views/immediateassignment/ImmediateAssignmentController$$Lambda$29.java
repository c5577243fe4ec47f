/*
 * Receives a File and forwards it with the captured controller to the static _lambda$null$26.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import java.io.File;
import java.util.function.Consumer;

final class ImmediateAssignmentController$$Lambda$29 implements Consumer {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$29(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    /**
     * Creates a new consumer per call. It keeps no state beyond the controller.
     */
    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$29(immediateAssignmentController);
    }

    /**
     * The cast to File fails with ClassCastException for any other argument type.
     */
    public void accept(Object file) {
        ImmediateAssignmentController._lambda$null$26(this.controller, (File) file);
    }
}
