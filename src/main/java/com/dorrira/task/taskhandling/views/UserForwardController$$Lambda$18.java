package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Connects LifecycleEvent notifications to
 * UserForwardController._lambda$listenerForExpirationDateTimeField$26, passing the controller
 * stored when the factory was called.
 */
final class UserForwardController$$Lambda$18 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$18(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    /**
     * A new handler is created on each call, so adding the result of two calls registers two
     * handlers.
     */
    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$18(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // The raw Event is narrowed to LifecycleEvent; other event types throw ClassCastException.
        UserForwardController._lambda$listenerForExpirationDateTimeField$26(this.controller, (LifecycleEvent) event);
    }
}
