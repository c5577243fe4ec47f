/*
 * Cell factory callback whose call casts its argument to ListView and returns the cell built by
 * the static createTypeCalendarCellAlt for the stored controller.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class TypeCalendarCellFactoryAlt implements Callback {
    private final CalendarCreateController_CucThue controller;

    private TypeCalendarCellFactoryAlt(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Callback create(final CalendarCreateController_CucThue controller) {
        return new TypeCalendarCellFactoryAlt(controller);
    }

    @Override
    public Object call(Object param) {
        // A non-ListView argument throws ClassCastException here.
        return CalendarCreateController_CucThue.createTypeCalendarCellAlt(
                controller,
                (ListView)param
        );
    }
}
