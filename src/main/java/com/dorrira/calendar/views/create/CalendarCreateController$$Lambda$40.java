/*
 * Wraps a CalendarCreateController as a Runnable, and running it passes that controller to the
 * static CalendarCreateController._lambda$null$26.
 */
package com.dorrira.calendar.views.create;

final class CalendarCreateController$$Lambda$40 implements Runnable {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$40(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    /**
     * Returns a new wrapper on each call, each holding the controller it was given.
     */
    public static Runnable lambdaFactory$(CalendarCreateController calendarCreateController) {
        return new CalendarCreateController$$Lambda$40(calendarCreateController);
    }

    public void run() {
        CalendarCreateController._lambda$null$26(this.arg$1);
    }
}
