/*
 * On each mouse event, calls the static _lambda$initViewReceiverVBox$38 with the captured
 * controller, an ObservableList and an Organization, in that order, followed by the event cast to
 * MouseEvent.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.organization.model.Organization;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$26 implements EventHandler {
    private final ImmediateAssignmentController controller;
    /**
     * Held by reference, so the handler works on the list as it stands when the click arrives, not
     * as it was when the handler was built.
     */
    private final ObservableList observableList;
    private final Organization organization;

    private ImmediateAssignmentController$$Lambda$26(ImmediateAssignmentController immediateAssignmentController, ObservableList observableList, Organization organization) {
        this.controller = immediateAssignmentController;
        this.observableList = observableList;
        this.organization = organization;
    }

    /**
     * Note that the factory takes the list before the organization, which differs from the order
     * used by the $36 and $37 handlers.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, ObservableList observableList, Organization organization) {
        return new ImmediateAssignmentController$$Lambda$26(immediateAssignmentController, observableList, organization);
    }

    public void handle(Event event) {
        // A non-mouse event throws ClassCastException here, before the controller method is
        // reached.
        ImmediateAssignmentController._lambda$initViewReceiverVBox$38(this.controller, this.observableList, this.organization, (MouseEvent) event);
    }
}
