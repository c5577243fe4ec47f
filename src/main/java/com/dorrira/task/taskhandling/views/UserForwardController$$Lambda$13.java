package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Lets the static UserForwardController._lambda$setVisibleDueDate$21 act as a JavaFX EventHandler.
 * Each event is cast to MouseEvent and passed with the held controller.
 */
final class UserForwardController$$Lambda$13 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$13(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$13(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // A non-mouse event that reaches this handler throws ClassCastException here.
        UserForwardController._lambda$setVisibleDueDate$21(this.controller, (MouseEvent) event);
    }
}
