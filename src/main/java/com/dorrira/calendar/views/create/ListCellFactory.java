/*
 * Serves as a ListView cell factory: call casts its argument to ListView and returns whatever the
 * static createListCell builds for the stored controller and that list.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class ListCellFactory implements Callback {
    private final CalendarCreateController_CucThue controller;

    private ListCellFactory(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Callback create(final CalendarCreateController_CucThue controller) {
        return new ListCellFactory(controller);
    }

    @Override
    public Object call(Object param) {
        // A non-ListView argument throws ClassCastException.
        return CalendarCreateController_CucThue.createListCell(
                controller,
                (ListView)param
        );
    }
}
