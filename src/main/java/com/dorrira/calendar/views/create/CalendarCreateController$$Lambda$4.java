/*
 * Adapts a CalendarCreateController into a ConnectivityServiceWifiAndCellPhoneData.Consumer whose
 * accept forwards the controller and the received Boolean to the static
 * CalendarCreateController._lambda$requestTypeCalendar$6.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class CalendarCreateController$$Lambda$4 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final CalendarCreateController arg$1;

    private CalendarCreateController$$Lambda$4(CalendarCreateController calendarCreateController) {
        this.arg$1 = calendarCreateController;
    }

    /**
     * Each call builds a new wrapper bound to the given controller, so no instance is shared
     * between calls.
     */
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(CalendarCreateController calendarCreateController) {
        return new CalendarCreateController$$Lambda$4(calendarCreateController);
    }

    public void accept(Boolean obj) {
        CalendarCreateController._lambda$requestTypeCalendar$6(this.arg$1, obj);
    }
}
