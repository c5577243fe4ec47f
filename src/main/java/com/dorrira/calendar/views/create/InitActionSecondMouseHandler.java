/*
 * Binds one CalendarCreateController_CucThue to a handler that forwards each event, cast to
 * MouseEvent, together with that controller to the static handleInitActionSecondMouse.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitActionSecondMouseHandler implements EventHandler {
    private final CalendarCreateController_CucThue controller;

    private InitActionSecondMouseHandler(CalendarCreateController_CucThue controller) {
        // The field is final, so a handler always targets the controller it was created with.
        this.controller = controller;
    }

    public static EventHandler create(final CalendarCreateController_CucThue controller) {
        return new InitActionSecondMouseHandler(controller);
    }

    @Override
    public void handle(Event event) {
        CalendarCreateController_CucThue.handleInitActionSecondMouse(
                controller,
                (MouseEvent)event
        );
    }
}
