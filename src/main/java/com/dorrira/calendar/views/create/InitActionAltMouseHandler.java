/*
 * Adapts a static mouse handler into an EventHandler: each instance holds one
 * CalendarCreateController_CucThue and passes it, with the event cast to MouseEvent, to
 * handleInitActionAltMouse.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitActionAltMouseHandler implements EventHandler {
    private final CalendarCreateController_CucThue controller;

    private InitActionAltMouseHandler(CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static EventHandler create(final CalendarCreateController_CucThue controller) {
        // Builds a new handler on every call, so each controller keeps its own.
        return new InitActionAltMouseHandler(controller);
    }

    @Override
    public void handle(Event event) {
        CalendarCreateController_CucThue.handleInitActionAltMouse(
                controller,
                (MouseEvent)event
        );
    }
}
