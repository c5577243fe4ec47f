package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class CalendarDayView {

    /**
     * Falls back to an empty View when the FXML cannot be loaded.
     */
    public View getView() {
        View dayView;
        try {
            dayView = FXMLLoader.load(CalendarDayView.class.getResource("calendar_day.fxml"));
        } catch (IOException ex) {
            dayView = new View();
        }
        return dayView;
    }
}
