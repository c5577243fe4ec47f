/*
 * Passes each handled event, narrowed to LifecycleEvent, with the stored controller to
 * _lambda$hideOrShowFabWhenSelectDatePicker$27.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class HideOrShowFabHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private HideOrShowFabHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new HideOrShowFabHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // An event of another type causes a ClassCastException at this cast, so the controller
        // method is never called for it.
        DirectorateForwardController._lambda$hideOrShowFabWhenSelectDatePicker$27(controller, (LifecycleEvent) t);
    }
    
}
