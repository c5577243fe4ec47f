/*
 * Adapts a CalendarCreateController into a raw ListChangeListener, and each list change is
 * forwarded with the controller to the static CalendarCreateController._lambda$null$5.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class CalendarCreateController$$Lambda$45 implements ListChangeListener {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$45(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    public static ListChangeListener lambdaFactory$(CalendarCreateController calendarCreateController) {
        // Each call returns a new listener, so two calls with the same controller give distinct
        // objects.
        return new CalendarCreateController$$Lambda$45(calendarCreateController);
    }

    public void onChanged(Change change) {
        CalendarCreateController._lambda$null$5(this.arg$1, change);
    }
}
