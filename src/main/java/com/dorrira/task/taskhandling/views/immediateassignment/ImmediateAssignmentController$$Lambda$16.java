/*
 * Consumes a FilesService and passes it, with the controller fixed at construction, to the static
 * _lambda$chooseFile$28.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.FilesService;

import java.util.function.Consumer;

final class ImmediateAssignmentController$$Lambda$16 implements Consumer {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$16(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$16(immediateAssignmentController);
    }

    /**
     * The argument is cast to FilesService, so any other type throws ClassCastException here
     * rather than in the controller.
     */
    public void accept(Object service) {
        ImmediateAssignmentController._lambda$chooseFile$28(this.controller, (FilesService) service);
    }
}
