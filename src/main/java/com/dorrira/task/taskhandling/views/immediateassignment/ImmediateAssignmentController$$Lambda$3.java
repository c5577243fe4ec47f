/*
 * Relays changes of a Boolean observable to the static _lambda$initialize$4, passing the captured
 * controller, the observable, and the old and new values.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ImmediateAssignmentController$$Lambda$3 implements ChangeListener {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$3(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static ChangeListener lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$3(immediateAssignmentController);
    }

    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // Both values are cast to Boolean, so this listener fits only an observable of Booleans.
        // JavaFX calls changed only when the new value differs from the old one.
        ImmediateAssignmentController._lambda$initialize$4(this.controller, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
