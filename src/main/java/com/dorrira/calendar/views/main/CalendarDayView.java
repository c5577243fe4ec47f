/*
 * Loads calendar_day.fxml into a Glisten View; if loading throws IOException it logs at SEVERE and
 * returns an empty View, so callers always receive a non-null view.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;

public class CalendarDayView {

    public View getView() {
        View dayView;
        try {
            dayView = FXMLLoader.load(CalendarDayView.class.getResource("calendar_day.fxml"));
        } catch (IOException ex) {
            Logger.getLogger(CalendarDayView.class.getName()).log(Level.SEVERE, "Unable to load calendar_day.fxml", ex);
            dayView = new View();
        }
        return dayView;
    }
}
