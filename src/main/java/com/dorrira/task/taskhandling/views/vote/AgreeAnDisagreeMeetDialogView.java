/*
 * Supplies the meeting-attendance dialog's FXML loader, reusing the end-task dialog view but
 * pointing it at a layout file resolved next to this class.
 */
package com.dorrira.task.taskhandling.views.vote;

import com.dorrira.task.taskhandling.views.EndTaskDialogView;

import javafx.fxml.FXMLLoader;

/**
 * Purpose:Đồng ý tham dự họp
 */
public class AgreeAnDisagreeMeetDialogView extends EndTaskDialogView {

    @Override
    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(AgreeAnDisagreeMeetDialogView.class.getResource("agreeandisagreemeetdialog.fxml"));
        return fxmlLoader;
    }
}
