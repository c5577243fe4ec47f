/*
 * Adapts a CalendarCreateController into a raw Callback from a ListView to whatever the static
 * CalendarCreateController._lambda$onClickItemTypeCalendar$8 produces for the stored controller
 * and that list.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class CalendarCreateController$$Lambda$6 implements Callback {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$6(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    public static Callback lambdaFactory$(CalendarCreateController calendarCreateController) {
        return new CalendarCreateController$$Lambda$6(calendarCreateController);
    }

    /**
     * Passing anything other than a ListView raises ClassCastException at the cast.
     */
    public Object call(Object obj) {
        return CalendarCreateController._lambda$onClickItemTypeCalendar$8(this.arg$1, (ListView) obj);
    }
}
