package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Participant;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Button;

/**
 * Opens the participants dialog when the department participants list changes.
 */
class CalendarCreateController$2 implements ListChangeListener<Participant> {

    final CalendarCreateController controller;

    CalendarCreateController$2(CalendarCreateController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Change<? extends Participant> c) {
        /*
         * If the department has participants, show the participants dialog;
         * otherwise tell the user there is no data.
         */
        if (!controller.obsParticipantsDepartment.isEmpty()) {
            // A new participants view is built on every change that finds participants.
            View departmentVBox = controller.helpDialogController.createParticipantsView();
            controller.participantsDiaLog.setContent(departmentVBox);
            controller.participantsDiaLog.setTitleText(controller.calendarBundle.getString("cre_participants"));

            final Button saveButton = new Button(controller.calendarBundle.getString("cre_finish"));
            // On release, the temp selection is replaced rather than merged. Clearing first makes
            // it end up equal to the dialog's selection.
            saveButton.setOnMouseReleased(event -> {
                // Clear data existing
                // Clear dữ liệu tồn tại
                controller.getObsParticipantsSelectTemp().clear();
                // add new data
                // thêm dữ liệu mới
                controller.getObsParticipantsSelectTemp().addAll(controller.helpDialogController.getObsParticipantsSelectTempDiaLog());
                // close the diaLog.
                // đóng hộp thoại.
                controller.participantsDiaLog.hide();
                // Consume the event
                event.consume();
            });
            controller.participantsDiaLog.getButtons().add(saveButton);

            // Set before the dialog is shown.
            controller.isParticipantsDiaLog = true;

            // load data in edit form.
            // tải dữ liệu trong biểu mẫu chỉnh sửa
            if (controller.isEdit) {
                // This runs before the deferred show below, so the edit data is loaded into the
                // help dialog before it appears.
                controller.loadDataHelpDialogController();
            }

            // show diaLog
            // hiển thị hộp thoại
            Platform.runLater(() -> {
                // runLater lets this listener return before the blocking showAndWait starts.
                controller.participantsDiaLog.showAndWait();
            });

        } else {
            Toast toast = new Toast(controller.calendarBundle.getString("cre_nodata"));
            toast.show();
        }
    }
}
