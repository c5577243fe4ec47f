package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Routes events, cast to MouseEvent, with the captured controller to
 * UserForwardController._lambda$initEvenForAttachButon$7.
 */
final class UserForwardController$$Lambda$6 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$6(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$6(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // This cast makes the handler fit only for mouse event types; others throw
        // ClassCastException.
        UserForwardController._lambda$initEvenForAttachButon$7(this.controller, (MouseEvent) event);
    }
}
