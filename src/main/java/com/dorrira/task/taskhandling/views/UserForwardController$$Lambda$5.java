package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Forwards lifecycle notifications: each Event is cast to LifecycleEvent and given, with the
 * stored controller, to UserForwardController._lambda$initialize$6.
 */
final class UserForwardController$$Lambda$5 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$5(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$5(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // An event of any other type throws ClassCastException before the controller is reached.
        UserForwardController._lambda$initialize$6(this.controller, (LifecycleEvent) event);
    }
}
