/*
 * Forwards invalidation of an observable to the static _lambda$initDatePicker$35, together with
 * the controller this listener was built for.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ImmediateAssignmentController$$Lambda$23 implements InvalidationListener {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$23(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static InvalidationListener lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$23(immediateAssignmentController);
    }

    /**
     * The Observable is passed as received, so the controller method can tell which source
     * invalidated if one listener is attached to several.
     */
    public void invalidated(Observable observable) {
        ImmediateAssignmentController._lambda$initDatePicker$35(this.controller, observable);
    }
}
