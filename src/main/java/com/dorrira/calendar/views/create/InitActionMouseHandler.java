/*
 * Forwards each event, cast to MouseEvent, to the static handleInitActionMouse; no controller is
 * passed, so one shared instance serves every caller.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitActionMouseHandler implements EventHandler {
    private static final InitActionMouseHandler instance = new InitActionMouseHandler();

    private InitActionMouseHandler() {}

    public static EventHandler create() {
        return instance;
    }

    @Override
    public void handle(Event event) {
        CalendarCreateController_CucThue.handleInitActionMouse((MouseEvent)event);
    }
}
