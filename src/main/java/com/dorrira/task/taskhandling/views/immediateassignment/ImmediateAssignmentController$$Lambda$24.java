/*
 * Binds a fixed set of controls and data into a mouse handler. The controller, a CheckBox, an
 * Organization, an ImageView, an ObservableList and an int index are captured at construction, and
 * each click passes all of them in that order, plus the MouseEvent, to the static
 * _lambda$initViewReceiverVBox$36.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.organization.model.Organization;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$24 implements EventHandler {
    private final ImmediateAssignmentController controller;
    private final CheckBox checkBox;
    private final Organization organization;
    private final ImageView imageView;
    /**
     * Raw ObservableList held by reference, so changes other code makes to the list are visible
     * when the handler fires.
     */
    private final ObservableList observableList;
    /**
     * Fixed when the handler is made. If entries in the list later shift, this value is not
     * updated and still names the original position.
     */
    private final int index;

    private ImmediateAssignmentController$$Lambda$24(ImmediateAssignmentController immediateAssignmentController, CheckBox checkBox, Organization organization, ImageView imageView, ObservableList observableList, int index) {
        this.controller = immediateAssignmentController;
        this.checkBox = checkBox;
        this.organization = organization;
        this.imageView = imageView;
        this.observableList = observableList;
        this.index = index;
    }

    /**
     * Each call builds a separate handler, so each set of controls gets its own captured values.
     */
    public static EventHandler lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, CheckBox checkBox, Organization organization, ImageView imageView, ObservableList observableList, int index) {
        return new ImmediateAssignmentController$$Lambda$24(immediateAssignmentController, checkBox, organization, imageView, observableList, index);
    }

    public void handle(Event event) {
        // The event is cast to MouseEvent, so registering this for another event type throws
        // ClassCastException on the first event.
        ImmediateAssignmentController._lambda$initViewReceiverVBox$36(this.controller, this.checkBox, this.organization, this.imageView, this.observableList, this.index, (MouseEvent) event);
    }
}
