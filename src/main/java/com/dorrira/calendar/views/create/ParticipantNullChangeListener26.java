/*
 * Forwards changes of an observed Participant value to a static HelpDialogController method. The
 * controller, a CheckBox and a Label fixed at creation are passed with each change.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.Participant;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;

final class ParticipantNullChangeListener26 implements ChangeListener {
    private final HelpDialogController controller;
    private final CheckBox box;
    private final Label label;

    private ParticipantNullChangeListener26(HelpDialogController controller, CheckBox box, Label label) {
        this.controller = controller;
        this.box = box;
        this.label = label;
    }

    /**
     * The constructor is private, so every instance comes from here, and each keeps the given
     * controller, checkbox and label for its whole life.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, CheckBox box, Label label) {
        return new ParticipantNullChangeListener26( controller,  box,  label);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to Participant, so a null passes through but a value of any
        // other type throws ClassCastException.
        HelpDialogController._lambda$null$26(controller, box, label, arg0, (Participant) arg1, (Participant) arg2);
    }
}
