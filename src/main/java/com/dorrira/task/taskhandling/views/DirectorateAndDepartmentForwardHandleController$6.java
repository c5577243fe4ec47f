/*
 * Handles upload callbacks for the forward screen: a successful upload adds the first returned
 * file to the controller's list, rebuilds the file display and announces the file name in a toast.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;

import java.util.List;

class DirectorateAndDepartmentForwardHandleController$6 implements UploadFileTask.CallbackUploadFileTask {
    final DirectorateAndDepartmentForwardHandleController controller;

    DirectorateAndDepartmentForwardHandleController$6(DirectorateAndDepartmentForwardHandleController controller) {
        this.controller = controller;
    }

    public void onSuccess(List<AttachFileResponse> fileResponse) {
        // Expects at least one response; only the first is kept.
        DirectorateAndDepartmentForwardHandleController.access$100(this.controller).add((AttachFileResponse)fileResponse.get(0));
        // The container is emptied before initFile receives the whole list again.
        DirectorateAndDepartmentForwardHandleController.access$200(this.controller).getChildren().clear();
        this.controller.initFile(DirectorateAndDepartmentForwardHandleController.access$100(this.controller));
        new Toast(((AttachFileResponse)fileResponse.get(0)).getName() + " đã tải lên thành công").show();
    }

    public void onFailure(String message) {
    }
}
