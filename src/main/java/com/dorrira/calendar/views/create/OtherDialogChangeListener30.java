/*
 * Forwards String changes of an observed value to a static HelpDialogController method named for
 * createParticipantsOrtherDialog. The controller, a TextFieldVni and a Text node captured at
 * creation are passed with each change.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.textfieldautocompletion.model.TextFieldVni;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.text.Text;

final class OtherDialogChangeListener30 implements ChangeListener {
    private final HelpDialogController controller;
    private final TextFieldVni field;
    private final Text text;

    private OtherDialogChangeListener30(HelpDialogController controller, TextFieldVni field, Text text) {
        this.controller = controller;
        this.field = field;
        this.text = text;
    }

    /**
     * The constructor is private, so every instance comes from here, and the field and text given
     * are passed unchanged to the target method each time the value changes.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, TextFieldVni field, Text text) {
        return new OtherDialogChangeListener30( controller,  field,  text);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to String, so a null passes through but any other type
        // throws ClassCastException.
        HelpDialogController._lambda$createParticipantsOrtherDialog$30(controller, field, text, arg0, (String) arg1, (String) arg2);
    }
}
