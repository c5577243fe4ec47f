package com.dorrira.task.taskhandling.views;

import com.dorrira.filepicker.model.AttachFile;

/**
 * Packages a controller and an AttachFile array so that a later run() call passes both to
 * _lambda$uploadFiles$35.
 */
final class UploadFilesRunnable implements Runnable {

    private final DirectorateForwardController controller;
    private final AttachFile[] files;

    private UploadFilesRunnable(DirectorateForwardController controller, AttachFile[] files) {
        this.controller = controller;
        // The array reference itself is kept, so any changes the caller makes to its elements
        // before run executes are seen by run.
        this.files = files;
    }

    public static Runnable create(DirectorateForwardController controller, AttachFile[] files) {
        return new UploadFilesRunnable(controller, files);
    }

    @Override
    public void run() {
        DirectorateForwardController._lambda$uploadFiles$35(controller, files);
    }

}
