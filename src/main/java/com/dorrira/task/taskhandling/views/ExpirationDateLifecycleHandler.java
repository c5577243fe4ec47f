/*
 * Turns a generic EventHandler callback into a call on the controller's static
 * _lambda$listenerForExpirationDateTimeField$29, passing the event narrowed to Gluon's
 * LifecycleEvent along with the controller captured at creation.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ExpirationDateLifecycleHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private ExpirationDateLifecycleHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new ExpirationDateLifecycleHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // Registering this handler for events that are not LifecycleEvent instances makes this
        // cast throw ClassCastException before the controller is reached.
        DirectorateForwardController._lambda$listenerForExpirationDateTimeField$29(
            controller, (LifecycleEvent) t
        );
    }
    
}
