/*
 * Forwards String changes of an observed value to a static HelpDialogController method named for
 * createParticipantsOrtherDialog. The controller and the Text node captured at creation are passed
 * with each change.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.text.Text;

final class OtherDialogChangeListener31 implements ChangeListener {
    private final HelpDialogController controller;
    private final Text text;

    private OtherDialogChangeListener31(HelpDialogController controller, Text text) {
        this.controller = controller;
        this.text = text;
    }

    /**
     * The constructor is private, so every instance comes from here, and each keeps the given
     * controller and text for its whole life.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, Text text) {
        return new OtherDialogChangeListener31( controller,  text);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to String, so a null passes through but any other type
        // throws ClassCastException.
        HelpDialogController._lambda$createParticipantsOrtherDialog$31(controller, text, arg0, (String) arg1, (String) arg2);
    }
}
