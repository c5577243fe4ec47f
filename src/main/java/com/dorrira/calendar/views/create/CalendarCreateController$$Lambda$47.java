/*
 * Provides one shared, stateless EventHandler that casts each event to ActionEvent and hands it to
 * the static CalendarCreateController._lambda$null$1, with no controller held.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$47 implements EventHandler {
    private static final CalendarCreateController$$Lambda$47 instance = new CalendarCreateController$$Lambda$47();

    private CalendarCreateController$$Lambda$47() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        CalendarCreateController._lambda$null$1((ActionEvent) event);
    }
}
