/*
 * Provides one stateless, shared EventHandler that casts each event to MouseEvent and passes it to
 * the static CalendarCreateController._lambda$initAction$9, with no controller captured.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CalendarCreateController$$Lambda$7 implements EventHandler {
    private static final CalendarCreateController$$Lambda$7 instance = new CalendarCreateController$$Lambda$7();

    private CalendarCreateController$$Lambda$7() {
    }

    /**
     * Every call returns the same instance.
     */
    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        CalendarCreateController._lambda$initAction$9((MouseEvent) event);
    }
}
