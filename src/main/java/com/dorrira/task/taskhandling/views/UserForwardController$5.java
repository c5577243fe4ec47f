/*
 * Upload callback for the forward form: on success element 0 of the response is appended to
 * attachFileArr, the upload box is emptied and rebuilt by initFile from the whole list, and a
 * toast names the file. On failure the message is toasted.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;

import java.util.List;

class UserForwardController$5 implements UploadFileTask.CallbackUploadFileTask {
    final /* synthetic */ UserForwardController this$0;

    UserForwardController$5(UserForwardController this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(List<AttachFileResponse> fileResponse) {
        this.this$0.attachFileArr.add(fileResponse.get(0));
        this.this$0.uploadFileBox.getChildren().clear();
        this.this$0.initFile(this.this$0.attachFileArr);
        new Toast(fileResponse.get(0).getName() + " đã tải lên thành công").show();
    }

    public void onFailure(String message) {
        new Toast(message).show();
    }
}
