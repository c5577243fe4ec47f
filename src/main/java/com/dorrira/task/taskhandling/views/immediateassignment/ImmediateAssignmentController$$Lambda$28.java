/*
 * Consumes a File and passes it, together with the captured controller and the FilesService it was
 * built with, to the static _lambda$null$27.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

final class ImmediateAssignmentController$$Lambda$28 implements Consumer {
    private final ImmediateAssignmentController controller;
    /**
     * Captured so the controller method can keep using the same service instance that supplied the
     * file.
     */
    private final FilesService filesService;

    private ImmediateAssignmentController$$Lambda$28(ImmediateAssignmentController immediateAssignmentController, FilesService filesService) {
        this.controller = immediateAssignmentController;
        this.filesService = filesService;
    }

    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, FilesService filesService) {
        return new ImmediateAssignmentController$$Lambda$28(immediateAssignmentController, filesService);
    }

    /**
     * The raw Consumer accepts any Object. A value that is not a File throws ClassCastException at
     * this cast.
     */
    public void accept(Object file) {
        ImmediateAssignmentController._lambda$null$27(this.controller, this.filesService, (File) file);
    }
}
