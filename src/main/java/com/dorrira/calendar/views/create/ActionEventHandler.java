/*
 * Passes each event, cast to ActionEvent, to the static
 * CalendarCreateController_CucThue.handleAction, using one shared stateless instance.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class ActionEventHandler implements EventHandler {
    private static final ActionEventHandler instance = new ActionEventHandler();

    private ActionEventHandler() {}

    public static EventHandler create() {
        return instance;
    }

    @Override
    public void handle(Event event) {
        // Any other event type throws ClassCastException here.
        CalendarCreateController_CucThue.handleAction((ActionEvent)event);
    }
}
