/*
 * Captures a controller, a CheckBox, an Organization, an ImageView, an ObservableList and an
 * index, then on each mouse event calls the static _lambda$initViewReceiverVBox$37 with those six
 * values followed by the event. The argument order matches the one used by the $36 handler.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.organization.model.Organization;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$25 implements EventHandler {
    private final ImmediateAssignmentController controller;
    private final CheckBox checkBox;
    private final Organization organization;
    private final ImageView imageView;
    /**
     * Kept as a reference to the caller's list, not a snapshot. Additions or removals made
     * elsewhere are seen when the click arrives.
     */
    private final ObservableList observableList;
    /**
     * A primitive copy taken at construction. Later list changes do not move it, so it can point
     * at a different element or past the end.
     */
    private final int index;

    private ImmediateAssignmentController$$Lambda$25(ImmediateAssignmentController immediateAssignmentController, CheckBox checkBox, Organization organization, ImageView imageView, ObservableList observableList, int index) {
        this.controller = immediateAssignmentController;
        this.checkBox = checkBox;
        this.organization = organization;
        this.imageView = imageView;
        this.observableList = observableList;
        this.index = index;
    }

    /**
     * Returns a new handler on every call, so handlers built for different controls never share
     * captured state.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, CheckBox checkBox, Organization organization, ImageView imageView, ObservableList observableList, int index) {
        return new ImmediateAssignmentController$$Lambda$25(immediateAssignmentController, checkBox, organization, imageView, observableList, index);
    }

    public void handle(Event event) {
        // All captured values are passed unchanged, and only the event is cast to MouseEvent.
        ImmediateAssignmentController._lambda$initViewReceiverVBox$37(this.controller, this.checkBox, this.organization, this.imageView, this.observableList, this.index, (MouseEvent) event);
    }
}
