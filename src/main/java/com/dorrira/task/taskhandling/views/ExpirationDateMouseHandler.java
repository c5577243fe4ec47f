/*
 * Forwards each handled event, cast to MouseEvent, with the stored controller to
 * _lambda$listenerForExpirationDateTimeField$31; it keeps no state beyond that controller
 * reference.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ExpirationDateMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private ExpirationDateMouseHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new ExpirationDateMouseHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // Registering it for events that are not mouse events would make this cast throw
        // ClassCastException.
        DirectorateForwardController._lambda$listenerForExpirationDateTimeField$31(
            controller, (MouseEvent) t
        );
    }
    
}
