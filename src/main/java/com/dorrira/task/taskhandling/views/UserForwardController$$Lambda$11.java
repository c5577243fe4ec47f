package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Binds a controller and one ReceiverUser into a JavaFX EventHandler. Each event, cast to
 * MouseEvent, reaches UserForwardController._lambda$createReceiverVBox$19 together with the
 * receiver captured when the handler was built.
 */
final class UserForwardController$$Lambda$11 implements EventHandler {
    private final UserForwardController controller;
    /**
     * This is fixed at construction, so a handler always reports the same receiver, and one
     * handler is needed for each receiver.
     */
    private final ReceiverUser receiverUser;

    private UserForwardController$$Lambda$11(UserForwardController userForwardController, ReceiverUser receiverUser) {
        this.controller = userForwardController;
        this.receiverUser = receiverUser;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController, ReceiverUser receiverUser) {
        return new UserForwardController$$Lambda$11(userForwardController, receiverUser);
    }

    @Override
    public void handle(Event event) {
        // Register this handler for mouse events only; any other event type fails this cast with
        // ClassCastException.
        UserForwardController._lambda$createReceiverVBox$19(this.controller, this.receiverUser, (MouseEvent) event);
    }
}
