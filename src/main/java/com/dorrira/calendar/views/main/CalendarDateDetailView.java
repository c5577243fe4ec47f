package com.dorrira.calendar.views.main;

import com.airhacks.afterburner.views.FXMLView;

/**
 * Afterburner finds the FXML and controller for this view by its class name.
 */
public class CalendarDateDetailView extends FXMLView {
}
