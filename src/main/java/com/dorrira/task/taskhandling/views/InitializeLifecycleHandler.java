/*
 * Passes each handled event, cast to LifecycleEvent, with the controller captured by create to
 * _lambda$initialize$1.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class InitializeLifecycleHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private InitializeLifecycleHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new InitializeLifecycleHandler(controller);
    }
    
    @Override
    public void handle(Event e) {
        // Events of any other type make this cast throw ClassCastException.
        DirectorateForwardController._lambda$initialize$1(controller, (LifecycleEvent) e);
    }
    
}
