package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Adapts the controller into a raw ChangeListener. The old and new values are cast to String and
 * sent, with the observable, to UserForwardController._lambda$initialize$4.
 */
final class UserForwardController$$Lambda$3 implements ChangeListener {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$3(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static ChangeListener lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$3(userForwardController);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // The listener must watch a String-valued property, otherwise these casts throw
        // ClassCastException. Null old or new values pass through unchanged.
        UserForwardController._lambda$initialize$4(this.controller, observableValue, (String) oldValue, (String) newValue);
    }
}
