/*
 * Listens to an observable list and, on every change, passes the stored controller and the raw
 * Change object to the static onTypeCalendarChanged.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class TypeCalendarChangeListener implements ListChangeListener {
    private final CalendarCreateController_CucThue controller;

    private TypeCalendarChangeListener(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static ListChangeListener create(final CalendarCreateController_CucThue controller) {
        return new TypeCalendarChangeListener(controller);
    }

    @Override
    public void onChanged(Change c) {
        // The Change is passed on unread, so the callee decides how to walk it.
        CalendarCreateController_CucThue.onTypeCalendarChanged(controller, c);
    }
}
