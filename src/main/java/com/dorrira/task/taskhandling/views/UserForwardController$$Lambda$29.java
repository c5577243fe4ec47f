package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

/**
 * Pairs a controller with a specific MouseEvent. Each accepted object is cast to PicturesService
 * and given, with both captured values, to UserForwardController._lambda$null$10.
 */
final class UserForwardController$$Lambda$29 implements Consumer {
    private final UserForwardController controller;
    private final MouseEvent mouseEvent;

    private UserForwardController$$Lambda$29(UserForwardController userForwardController, MouseEvent mouseEvent) {
        this.controller = userForwardController;
        // The event is stored at creation, so the later service callback still refers to the mouse
        // action that started it.
        this.mouseEvent = mouseEvent;
    }

    public static Consumer lambdaFactory$(UserForwardController userForwardController, MouseEvent mouseEvent) {
        return new UserForwardController$$Lambda$29(userForwardController, mouseEvent);
    }

    @Override
    public void accept(Object service) {
        // The order of arguments is controller, event, service, and it must stay in step with the
        // target's parameter list.
        UserForwardController._lambda$null$10(this.controller, this.mouseEvent, (PicturesService) service);
    }
}
