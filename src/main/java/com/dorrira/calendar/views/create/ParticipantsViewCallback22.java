/*
 * Adapts a JavaFX Callback so that each call, given a ListView, returns whatever a static
 * HelpDialogController method builds for that view and the bound controller.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class ParticipantsViewCallback22 implements Callback {
    private final HelpDialogController controller;

    private ParticipantsViewCallback22(HelpDialogController controller) {
        this.controller = controller;
    }

    public static Callback lambdaFactory$(HelpDialogController controller) {
        return new ParticipantsViewCallback22(controller);
    }

    @Override
    public Object call(Object arg0) {
        // The argument is cast to ListView before the call, so passing anything else throws
        // ClassCastException.
        return HelpDialogController._lambda$createParticipantsView$22(controller, (ListView) arg0);
    }
}
