/*
 * Turns a mouse event on the photo-attach control into a call to the controller's static photo
 * chooser, with one handler made per controller through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class AttachPhotoHandler implements EventHandler {
    private final DirectorateForwardController controller;

    private AttachPhotoHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static EventHandler create(DirectorateForwardController controller) {
        return new AttachPhotoHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // Registering this handler for anything but mouse events makes this cast throw
        // ClassCastException.
        DirectorateForwardController.onChoosePhotoAttach(controller, (MouseEvent) event);
    }
}
