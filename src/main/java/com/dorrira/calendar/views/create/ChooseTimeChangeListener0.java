/*
 * Forwards String changes of an observed value to a static HelpDialogController method named for
 * createChooseTimeDialog. The controller and the Label captured at creation are passed with each
 * change.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

final class ChooseTimeChangeListener0 implements ChangeListener {
    private final HelpDialogController controller;
    private final Label label;

    private ChooseTimeChangeListener0(HelpDialogController controller, Label label) {
        this.controller = controller;
        this.label = label;
    }

    /**
     * This factory has the same shape as the one in ChooseTimeChangeListener1, so the two differ
     * only in which controller method they call.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, Label label) {
        return new ChooseTimeChangeListener0( controller,  label);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to String, so a null passes through but any other type
        // throws ClassCastException.
        HelpDialogController._lambda$createChooseTimeDialog$0(controller, label, arg0, (String) arg1, (String) arg2);
    }
}
