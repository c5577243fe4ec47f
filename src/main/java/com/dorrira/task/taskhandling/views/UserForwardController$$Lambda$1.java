/*
 * Lets a UserForwardController serve as a JavaFX EventHandler: each event is cast to
 * LifecycleEvent and passed, with the stored controller, to the static
 * UserForwardController._lambda$initialize$1.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class UserForwardController$$Lambda$1 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$1(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    /**
     * The constructor is private, so this factory is the only way to get a handler, and each call
     * returns a new one.
     */
    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$1(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // If this handler gets an event that is not a LifecycleEvent, the cast throws
        // ClassCastException.
        UserForwardController._lambda$initialize$1(this.controller, (LifecycleEvent) event);
    }
}
