/*
 * Inherits all FXML loading from the afterburner FXMLView base and adds nothing of its own.
 */
package com.dorrira.notification.views;

import com.airhacks.afterburner.views.FXMLView;

public class NotificationView extends FXMLView {

    public NotificationView() {
        super();
    }

}
