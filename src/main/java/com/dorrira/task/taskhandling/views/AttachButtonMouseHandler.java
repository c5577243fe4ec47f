/*
 * Adapts mouse events on the attach button to the controller's static attach handler, with each
 * handler bound through the create factory to one controller instance.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class AttachButtonMouseHandler implements EventHandler {
    private final DirectorateForwardController controller;

    private AttachButtonMouseHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static EventHandler create(DirectorateForwardController controller) {
        return new AttachButtonMouseHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // The cast expects only mouse events to be registered here; any other event type throws
        // ClassCastException.
        DirectorateForwardController.onAttachButtonMouse(controller, (MouseEvent) event);
    }
}
