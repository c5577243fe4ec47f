/*
 * Forwards Gluon lifecycle events to the controller's static initialisation handler, with one
 * handler made per controller instance through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class InitLifecycleHandler implements EventHandler {
    private final DirectorateForwardController controller;

    private InitLifecycleHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static EventHandler create(DirectorateForwardController controller) {
        return new InitLifecycleHandler(controller);
    }

    @Override
    public void handle(Event event) {
        // The handler must be registered for LifecycleEvent; any other event type throws
        // ClassCastException at this cast.
        DirectorateForwardController.onInitLifecycle(controller, (LifecycleEvent) event);
    }
}
