/*
 * Adapts a CalendarCreateController into a raw EventHandler, and each MouseEvent it handles is
 * passed with that controller to the static CalendarCreateController._lambda$initAction$10.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CalendarCreateController$$Lambda$8 implements EventHandler {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$8(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    public static EventHandler lambdaFactory$(CalendarCreateController calendarCreateController) {
        return new CalendarCreateController$$Lambda$8(calendarCreateController);
    }

    /**
     * Only MouseEvent instances are accepted, and any other Event raises ClassCastException here.
     */
    public void handle(Event event) {
        CalendarCreateController._lambda$initAction$10(this.arg$1, (MouseEvent) event);
    }
}
