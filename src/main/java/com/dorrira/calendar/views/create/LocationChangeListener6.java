/*
 * Forwards changes of an observed LocationMeeting value to a static HelpDialogController method.
 * The controller and the Label fixed at creation are passed with each change.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.LocationMeeting;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

final class LocationChangeListener6 implements ChangeListener {
    private final HelpDialogController controller;
    private final Label label;

    private LocationChangeListener6(HelpDialogController controller, Label label) {
        this.controller = controller;
        this.label = label;
    }

    /**
     * The constructor is private, so every instance comes from here, and each one keeps the given
     * controller and label for its whole life.
     */
    public static ChangeListener lambdaFactory$(HelpDialogController controller, Label label) {
        return new LocationChangeListener6( controller,  label);
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        // Old and new values are cast to LocationMeeting, so a null passes through but a value of
        // any other type throws ClassCastException.
        HelpDialogController._lambda$null$6(controller, label, arg0, (LocationMeeting) arg1, (LocationMeeting) arg2);
    }
}
