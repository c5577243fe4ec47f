/*
 * Sends action events to the controller's static onNullAction handler without any controller
 * instance.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class NullActionHandler implements EventHandler {
    /**
     * Holds no state, so the single shared instance returned by create serves every registration.
     */
    private static final NullActionHandler instance = new NullActionHandler();

    private NullActionHandler() {
    }

    public static EventHandler create() {
        return instance;
    }

    @Override
    public void handle(Event event) {
        DirectorateForwardController.onNullAction((ActionEvent) event);
    }
}
