package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class UserForwardController$$Lambda$32 implements EventHandler {
    /**
     * Stateless, so one instance is created when the class loads and shared by every caller.
     */
    private static final UserForwardController$$Lambda$32 instance = new UserForwardController$$Lambda$32();

    private UserForwardController$$Lambda$32() {
    }

    /**
     * Always returns the same shared handler. It casts each event to ActionEvent and calls the
     * static UserForwardController._lambda$null$2 without a controller.
     */
    public static EventHandler lambdaFactory$() {
        return instance;
    }

    @Override
    public void handle(Event event) {
        UserForwardController._lambda$null$2((ActionEvent) event);
    }
}
