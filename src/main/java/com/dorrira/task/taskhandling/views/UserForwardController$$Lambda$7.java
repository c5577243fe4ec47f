package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Bridges a JavaFX EventHandler to UserForwardController._lambda$choosePhotoAttach$11. Each event
 * is cast to MouseEvent and passed with the held controller.
 */
final class UserForwardController$$Lambda$7 implements EventHandler {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$7(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$7(userForwardController);
    }

    @Override
    public void handle(Event event) {
        // A non-mouse event reaching here throws ClassCastException instead of calling the
        // controller.
        UserForwardController._lambda$choosePhotoAttach$11(this.controller, (MouseEvent) event);
    }
}
