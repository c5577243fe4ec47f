/*
 * Sends each event it handles, cast to LifecycleEvent, along with the controller captured by
 * create, to _lambda$hideOrShowFabWhenSelectDatePicker$25.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class HideOrShowFabLifecycleHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    
    private HideOrShowFabLifecycleHandler(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static EventHandler create(DirectorateForwardController controller) {
        return new HideOrShowFabLifecycleHandler(controller);
    }
    
    @Override
    public void handle(Event t) {
        // Because the raw Event is cast here, the handler suits only registrations that deliver
        // LifecycleEvent instances, and others throw ClassCastException.
        DirectorateForwardController._lambda$hideOrShowFabWhenSelectDatePicker$25(controller, (LifecycleEvent) t);
    }
    
}
