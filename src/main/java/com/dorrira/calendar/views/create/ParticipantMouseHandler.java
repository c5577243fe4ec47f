/*
 * Mouse handler that keeps one CalendarCreateController_CucThue and, for every event, calls the
 * static handleParticipantMouse with that controller and the event cast to MouseEvent.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ParticipantMouseHandler implements EventHandler {
    private final CalendarCreateController_CucThue controller;

    private ParticipantMouseHandler(CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static EventHandler create(final CalendarCreateController_CucThue controller) {
        return new ParticipantMouseHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // An event that is not a MouseEvent fails the cast with ClassCastException before the
        // call.
        CalendarCreateController_CucThue.handleParticipantMouse(
                controller,
                (MouseEvent)event
        );
    }
}
