/*
 * Adapts a CalendarCreateController into a raw JavaFX EventHandler that forwards each event,
 * together with the controller, to the static CalendarCreateController._lambda$null$19.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CalendarCreateController$$Lambda$42 implements EventHandler {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$42(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    public static EventHandler lambdaFactory$(CalendarCreateController calendarCreateController) {
        return new CalendarCreateController$$Lambda$42(calendarCreateController);
    }

    /**
     * The cast requires a MouseEvent, so any other Event type fails with ClassCastException before
     * the call.
     */
    public void handle(Event event) {
        CalendarCreateController._lambda$null$19(this.arg$1, (MouseEvent) event);
    }
}
