/*
 * Forwards each handled event, cast to ActionEvent, with the stored controller to
 * _lambda$initialize$4.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class InitializeActionHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private InitializeActionHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new InitializeActionHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // Events that are not ActionEvent instances make this cast throw ClassCastException before
        // the controller is reached.
        DirectorateForwardController._lambda$initialize$4(controller, (ActionEvent) t);
    }
    
}
