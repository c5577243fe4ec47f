/*
 * Routes mouse events from the camera-attach control to the controller's static camera capture
 * handler, with one handler bound to one controller instance through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CameraAttachHandler implements EventHandler {
    private final DirectorateForwardController controller;

    private CameraAttachHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static EventHandler create(DirectorateForwardController controller) {
        return new CameraAttachHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // The raw EventHandler accepts any Event, so a non-mouse event fails at this cast.
        DirectorateForwardController.onChoosePhotoCameraAttach(controller, (MouseEvent) event);
    }
}
