/*
 * Cell factory callback: call casts its argument to ListView and returns what the static
 * createTypeCalendarCell builds from the stored controller and that list.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class TypeCalendarCellFactory implements Callback {
    private final CalendarCreateController_CucThue controller;

    private TypeCalendarCellFactory(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Callback create(final CalendarCreateController_CucThue controller) {
        // One factory per call, each bound to its own controller.
        return new TypeCalendarCellFactory(controller);
    }

    @Override
    public Object call(Object param) {
        return CalendarCreateController_CucThue.createTypeCalendarCell(
                controller,
                (ListView)param
        );
    }
}
