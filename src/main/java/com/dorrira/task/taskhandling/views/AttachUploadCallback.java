/*
 * Receives the result of a file upload task, records the first uploaded file on the controller,
 * redraws the attachment area and confirms the upload with a toast.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;

import java.util.List;

class AttachUploadCallback implements UploadFileTask.CallbackUploadFileTask {

    final DirectorateForwardController controller;

    AttachUploadCallback(final DirectorateForwardController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(List<AttachFileResponse> fileResponse) {
        // Only the first response is used, so an empty list throws IndexOutOfBoundsException
        // before any state changes.
        DirectorateForwardController.getAttachedFiles(controller).add(fileResponse.get(0));
        // The box is emptied and initFile is handed the whole attached list, new entry included,
        // rather than just the new file.
        DirectorateForwardController.getAttachBox(controller).getChildren().clear();
        controller.initFile(DirectorateForwardController.getAttachedFiles(controller));
        Toast mess = new Toast(fileResponse.get(0).getName() + " đã tải lên thành công");
        mess.show();
    }

    @Override
    public void onFailure(String message) {
    }
}
