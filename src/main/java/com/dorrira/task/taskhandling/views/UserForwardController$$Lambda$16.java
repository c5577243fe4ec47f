package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Another LifecycleEvent handler for the controller. It routes each event to
 * UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$24, and the $22 adapter routes
 * to a different static method.
 */
final class UserForwardController$$Lambda$16 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$16(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$16(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // The cast requires that only LifecycleEvent instances arrive; anything else throws
        // ClassCastException.
        UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$24(this.controller, (LifecycleEvent) event);
    }
}
