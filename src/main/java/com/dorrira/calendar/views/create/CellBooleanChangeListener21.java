/*
 * Forwards each Boolean change of an observed value to a static HelpDialogController method. The
 * list cell and HBox captured when the listener was built are passed along with it.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;

final class CellBooleanChangeListener21 implements ChangeListener {
    private final ListCell cell;
    private final HBox box;

    private CellBooleanChangeListener21(ListCell cell, HBox box) {
        this.cell = cell;
        this.box = box;
    }

    /**
     * The constructor is private, so this is the only way to get an instance, and every call
     * returns a new listener bound to the given cell and box.
     */
    public static ChangeListener lambdaFactory$(ListCell cell, HBox box) {
        return new CellBooleanChangeListener21( cell,  box);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to Boolean, so a null value passes through but any other
        // type throws ClassCastException.
        HelpDialogController._lambda$null$21(cell, box, arg0, (Boolean) arg1, (Boolean) arg2);
    }
}
