package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Participant;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Button;

/**
 * Khi danh sách thay đổi, nếu obsParticipantsDepartment có dữ liệu thì
 * hiển thị bảng chọn người tham gia từ danh sách obsParticipantsDepartment.
 */
class ParticipantsChangeListener implements ListChangeListener<Participant> {
    final CalendarCreateController_CucThue controller;

    ParticipantsChangeListener(CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Change<? extends Participant> c) {
        // The Change itself is never inspected; only whether the department list has entries
        // decides between the dialog and the toast.
        if (!controller.obsParticipantsDepartment.isEmpty()) {
            View departmentVBox = controller.helpDialogController.createParticipantsView(); //Tao view cho dialog

            controller.participantsDiaLog.setContent(departmentVBox);
            controller.participantsDiaLog.setTitleText(controller.calendarBundle.getString("cre_participants"));

            //Nút lưu
            Button saveButton = new Button(controller.calendarBundle.getString("cre_finish"));
            saveButton.setOnMouseReleased(event -> {
                // Clearing first makes the dialog's selection replace the stored one instead of
                // being appended to it.
                controller.getObsParticipantsSelectTemp().clear();
                controller.getObsParticipantsSelectTemp().addAll(controller.helpDialogController.getObsParticipantsSelectTempDiaLog()); //Lưu thay đổi

                controller.participantsDiaLog.hide(); //Đóng Dialog
                event.consume();
            });
            controller.participantsDiaLog.getButtons().add(saveButton); //Add nút lưu
            controller.isParticipantsDiaLog = true;

            if (controller.isEdit) {
                // When editing, the existing data is loaded into the dialog's lists before it is
                // shown.
                controller.loadDataHelpDialogController(); //Load data ListView
            }

            // Deferred so the blocking showAndWait does not run inside the list-change
            // notification.
            Platform.runLater(() -> controller.participantsDiaLog.showAndWait()); //Hiển thị Dialog lên
        } else {
            new Toast(controller.calendarBundle.getString("cre_nodata")).show(); //Nếu không có dữ liệu
        }
    }
}
