/*
 * Listens for invalidation and calls the static _lambda$initDatePicker$33 with the captured
 * controller and the Observable that fired.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ImmediateAssignmentController$$Lambda$21 implements InvalidationListener {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$21(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static InvalidationListener lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$21(immediateAssignmentController);
    }

    /**
     * Fires on invalidation, not on each value change. A second change before the value is read
     * produces no second call.
     */
    public void invalidated(Observable observable) {
        ImmediateAssignmentController._lambda$initDatePicker$33(this.controller, observable);
    }
}
