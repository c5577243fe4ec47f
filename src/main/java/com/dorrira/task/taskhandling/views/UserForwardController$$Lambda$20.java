package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Routes mouse events to UserForwardController._lambda$listenerForExpirationDateTimeField$28. Each
 * Event is cast to MouseEvent and paired with the captured controller.
 */
final class UserForwardController$$Lambda$20 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$20(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$20(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // Attach this handler only where it receives MouseEvent instances; anything else fails
        // this cast.
        UserForwardController._lambda$listenerForExpirationDateTimeField$28(this.controller, (MouseEvent) event);
    }
}
