package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Wraps the controller in an EventHandler. Its events are cast to LifecycleEvent and forwarded to
 * UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$22.
 */
final class UserForwardController$$Lambda$14 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$14(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    /**
     * Each call makes a distinct object, and equals is not overridden. Removing a handler
     * therefore needs the exact instance that was added.
     */
    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$14(userForwardController);
    }

    @Override
    public void handle(Event event) {
        UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$22(this.controller, (LifecycleEvent) event);
    }
}
