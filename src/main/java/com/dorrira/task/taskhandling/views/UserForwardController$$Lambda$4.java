package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Makes an EventHandler from the controller. Each event is cast to ActionEvent and passed with the
 * controller to UserForwardController._lambda$initialize$5.
 */
final class UserForwardController$$Lambda$4 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$4(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$4(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // Register this handler only where it receives ActionEvent instances; any other type fails
        // the cast at runtime.
        UserForwardController._lambda$initialize$5(this.controller, (ActionEvent) event);
    }
}
