/*
 * Loads calendar_month.fxml next to this class into a View. An IOException is not logged, and an
 * empty View is returned in its place.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class CalendarMonthView {
    public View getView(){
        View view = null;
        try {
            view = FXMLLoader.load(CalendarMonthView.class.getResource("calendar_month.fxml"));
        } catch (IOException e) {
            view = new View();
        }
        return view;
    }
}
