/*
 * Cell factory for a ListView whose call casts its argument to ListView and delegates cell
 * creation to the static createParticipantListCell, passing the controller captured at
 * construction.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class ParticipantListCellFactory implements Callback {
    private final CalendarCreateController_CucThue controller;

    private ParticipantListCellFactory(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Callback create(final CalendarCreateController_CucThue controller) {
        // Each call builds a separate factory bound to the given controller.
        return new ParticipantListCellFactory(controller);
    }

    @Override
    public Object call(Object param) {
        return CalendarCreateController_CucThue.createParticipantListCell(
                controller,
                (ListView)param
        );
    }
}
