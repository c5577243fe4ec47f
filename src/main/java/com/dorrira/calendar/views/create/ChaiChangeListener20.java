/*
 * Forwards changes of an observed ChaiMain value to a static HelpDialogController method. The
 * controller, two labels and a CheckBox fixed at creation are passed along with the change.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.ChaiMain;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;

final class ChaiChangeListener20 implements ChangeListener {
    private final HelpDialogController controller;
    private final Label label;
    private final Label label1;
    private final CheckBox box;

    private ChaiChangeListener20(HelpDialogController controller, Label label, Label label1, CheckBox box) {
        this.controller = controller;
        this.label = label;
        this.label1 = label1;
        this.box = box;
    }

    /**
     * Both labels have the same type, so swapping them here would still compile but would hand
     * each one to the other's slot in the target method.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, Label label, Label label1, CheckBox box) {
        return new ChaiChangeListener20( controller,  label,  label1,  box);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to ChaiMain, so a null passes through but a value of any
        // other type throws ClassCastException.
        HelpDialogController._lambda$null$20(controller, label, label1, box, arg0, (ChaiMain) arg1, (ChaiMain) arg2);
    }
}
