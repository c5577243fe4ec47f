/*
 * Passes text property changes to the controller's static text handler, with one listener bound to
 * one controller instance through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TextChangeListener implements ChangeListener {
    private final DirectorateForwardController controller;

    private TextChangeListener(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static ChangeListener create(DirectorateForwardController controller) {
        return new TextChangeListener(controller);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Both values are cast to String, so the listener must observe a String property; other
        // value types throw ClassCastException.
        DirectorateForwardController.onTextChanged(controller, observable, (String) oldValue, (String) newValue);
    }
}
