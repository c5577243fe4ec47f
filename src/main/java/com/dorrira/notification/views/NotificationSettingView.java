/*
 * Creates an FXMLLoader located at notify_setting_dialog.fxml next to this class; the caller must
 * load it.
 */
package com.dorrira.notification.views;

import javafx.fxml.FXMLLoader;

public class NotificationSettingView {

    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(NotificationSettingView.class.getResource("notify_setting_dialog.fxml"));
        return fxmlLoader;
    }
}
