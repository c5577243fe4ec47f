/*
 * Forwards String changes of an observed value, with only the bound controller, to a static
 * HelpDialogController method named for createParticipantsView.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ParticipantsViewChangeListener23 implements ChangeListener {
    private final HelpDialogController controller;

    private ParticipantsViewChangeListener23(HelpDialogController controller) {
        this.controller = controller;
    }

    /**
     * This factory has the same shape as the one in ParticipantsViewChangeListener16, so the two
     * differ only in which controller method they call.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller) {
        return new ParticipantsViewChangeListener23(controller);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to String, so a null passes through but any other type
        // throws ClassCastException.
        HelpDialogController._lambda$createParticipantsView$23(controller, arg0, (String) arg1, (String) arg2);
    }
}
