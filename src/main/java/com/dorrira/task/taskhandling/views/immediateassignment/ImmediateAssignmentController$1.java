/*
 * Handles the outcome of an upload: on success it adds the first returned response to the
 * controller's attached files, rebuilds the attachment pane from that list, and shows a toast,
 * while a failure does nothing.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;

import java.util.List;

class UploadCallback implements UploadFileTask.CallbackUploadFileTask {
    final ImmediateAssignmentController controller;

    UploadCallback(ImmediateAssignmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(final String message) {
    }

    @Override
    public void onSuccess(final List<AttachFileResponse> attachFile) {
        // Only index 0 is used, so an empty list throws IndexOutOfBoundsException and any extra
        // entries are ignored.
        controller.getAttachedFiles().add(attachFile.get(0));
        // The pane is emptied first so that initFile rebuilds it from the full list.
        controller.getAttachPane().getChildren().clear();
        controller.initFile(controller.getAttachedFiles());
        Toast toast = new Toast("Đã tải lên thành công!");
        toast.show();
    }
}
