package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;

/**
 * Captures a controller, a ReceiverUser, a ToggleGroup and a RadioButton, so that one EventHandler
 * can pass all four to UserForwardController._lambda$createReceiverVBox$20. The event is cast to
 * MouseEvent and passed last.
 */
final class UserForwardController$$Lambda$12 implements EventHandler {
    private final UserForwardController controller;
    private final ReceiverUser receiverUser;
    /**
     * The group and the button are held by reference, so the target method sees their selection
     * state at the moment the event fires, not at the moment the handler was created.
     */
    private final ToggleGroup toggleGroup;
    private final RadioButton radioButton;

    private UserForwardController$$Lambda$12(UserForwardController userForwardController, ReceiverUser receiverUser, ToggleGroup toggleGroup, RadioButton radioButton) {
        this.controller = userForwardController;
        this.receiverUser = receiverUser;
        this.toggleGroup = toggleGroup;
        this.radioButton = radioButton;
    }

    public static EventHandler lambdaFactory$(UserForwardController userForwardController, ReceiverUser receiverUser, ToggleGroup toggleGroup, RadioButton radioButton) {
        return new UserForwardController$$Lambda$12(userForwardController, receiverUser, toggleGroup, radioButton);
    }

    @Override
    public void handle(Event event) {
        // The order of arguments must match the static method's parameter list: controller,
        // receiver, group, button, then the event.
        UserForwardController._lambda$createReceiverVBox$20(this.controller, this.receiverUser, this.toggleGroup, this.radioButton, (MouseEvent) event);
    }
}
