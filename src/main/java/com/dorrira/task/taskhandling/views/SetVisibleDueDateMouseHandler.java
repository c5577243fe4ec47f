package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Forwards each handled event, cast to MouseEvent, with the stored controller to
 * _lambda$setVisibleDueDate$24.
 */
final class SetVisibleDueDateMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private SetVisibleDueDateMouseHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new SetVisibleDueDateMouseHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // Registering this handler for non-mouse events would make this cast throw
        // ClassCastException.
        DirectorateForwardController._lambda$setVisibleDueDate$24(controller, (MouseEvent) t);
    }
    
}
