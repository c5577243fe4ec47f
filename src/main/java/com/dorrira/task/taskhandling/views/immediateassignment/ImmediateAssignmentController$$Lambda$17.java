/*
 * Defers an upload step. The controller and an AttachFile array are captured up front, and run
 * passes both to the static _lambda$uploadFiles$29 whenever the Runnable is executed.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.filepicker.model.AttachFile;

final class ImmediateAssignmentController$$Lambda$17 implements Runnable {
    private final ImmediateAssignmentController controller;
    /**
     * Holds the caller's array reference, not a copy. Entries changed after lambdaFactory$ returns
     * and before run executes are the ones the controller sees.
     */
    private final AttachFile[] attachFiles;

    private ImmediateAssignmentController$$Lambda$17(ImmediateAssignmentController immediateAssignmentController, AttachFile[] files) {
        this.controller = immediateAssignmentController;
        this.attachFiles = files;
    }

    public static Runnable lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, AttachFile[] files) {
        return new ImmediateAssignmentController$$Lambda$17(immediateAssignmentController, files);
    }

    public void run() {
        ImmediateAssignmentController._lambda$uploadFiles$29(this.controller, this.attachFiles);
    }
}
