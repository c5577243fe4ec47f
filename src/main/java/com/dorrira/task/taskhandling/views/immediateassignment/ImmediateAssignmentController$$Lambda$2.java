/*
 * Forwards invalidation notices to the static _lambda$initialize$2, passing the captured
 * controller and the Observable that became invalid.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ImmediateAssignmentController$$Lambda$2 implements InvalidationListener {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$2(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static InvalidationListener lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$2(immediateAssignmentController);
    }

    /**
     * JavaFX calls this when the observable becomes invalid and not again until its value is read,
     * so the target runs per invalidation rather than per change.
     */
    public void invalidated(Observable observable) {
        ImmediateAssignmentController._lambda$initialize$2(this.controller, observable);
    }
}
