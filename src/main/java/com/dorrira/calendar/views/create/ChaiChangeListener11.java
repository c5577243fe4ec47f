/*
 * Forwards changes of an observed ChaiMain value to a static HelpDialogController method. The
 * controller, three labels and a VBox fixed at creation are handed over in the order they were
 * given.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.ChaiMain;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

final class ChaiChangeListener11 implements ChangeListener {
    private final HelpDialogController controller;
    private final Label label;
    private final Label label1;
    private final Label label2;
    private final VBox box;

    private ChaiChangeListener11(HelpDialogController controller, Label label, Label label1, Label label2, VBox box) {
        this.controller = controller;
        this.label = label;
        this.label1 = label1;
        this.label2 = label2;
        this.box = box;
    }

    /**
     * The three labels share one type, so passing them in the wrong order still compiles but hands
     * the wrong label to each slot of the target method.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, Label label, Label label1, Label label2, VBox box) {
        return new ChaiChangeListener11( controller,  label,  label1,  label2,  box);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to ChaiMain, so a null passes through but a value of any
        // other type throws ClassCastException.
        HelpDialogController._lambda$null$11(controller, label, label1, label2, box, arg0, (ChaiMain) arg1, (ChaiMain) arg2);
    }
}
