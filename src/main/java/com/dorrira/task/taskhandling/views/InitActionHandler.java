/*
 * Forwards action events to the controller's static initialisation handler, with one handler bound
 * to one controller instance through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class InitActionHandler implements EventHandler {
    private final DirectorateForwardController controller;

    private InitActionHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static EventHandler create(DirectorateForwardController controller) {
        return new InitActionHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // Only ActionEvent instances pass this cast; other events registered on this raw handler
        // throw ClassCastException.
        DirectorateForwardController.onInitAction(controller, (ActionEvent) event);
    }
}
