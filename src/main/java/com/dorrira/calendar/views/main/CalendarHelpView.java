/*
 * Loads calendar_help.fxml into a View, resolving the path against CalendarHelpController's
 * package. A load failure is logged at SEVERE level and replaced with an empty View, so the result
 * is never null. The method is marked deprecated.
 */
package com.dorrira.calendar.views.main;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;

public class CalendarHelpView extends FXMLView {
    @Deprecated
    @Override
    public View getView() {
        View view = null;

        try {
            view = FXMLLoader.load(CalendarHelpController.class.getResource("calendar_help.fxml"));
        } catch (IOException e) {
            Logger.getLogger(CalendarHelpView.class.getName()).log(Level.SEVERE, "Failed to load calendar_help.fxml", e);
            view = new View();
        }
        return view;
    }
}
