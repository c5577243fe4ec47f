/*
 * Holder that only returns an unloaded FXMLLoader located at inspectioncalendar.fxml in this
 * package, which callers then load.
 */
package com.dorrira.calendar.views.buttons;

import javafx.fxml.FXMLLoader;

public class InspectionCalendarDialogButtonView {

    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(InspectionCalendarDialogButtonView.class.getResource("inspectioncalendar.fxml"));
        return fxmlLoader;
    }
}
