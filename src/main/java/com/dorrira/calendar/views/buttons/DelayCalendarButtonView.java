/*
 * Afterburner FXMLView for the delay-calendar screen, whose getFXMLLoader returns an unloaded
 * loader located at delaycalendar.fxml beside this class.
 */
package com.dorrira.calendar.views.buttons;

import com.airhacks.afterburner.views.FXMLView;

import javafx.fxml.FXMLLoader;

public class DelayCalendarButtonView extends FXMLView {

    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DelayCalendarButtonView.class.getResource("delaycalendar.fxml"));
        return fxmlLoader;
    }
}
