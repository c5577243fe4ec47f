package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Adapts the controller into a raw ChangeListener. It casts the old and new values to Boolean and
 * forwards them, with the observable, to UserForwardController._lambda$initialize$3.
 */
final class UserForwardController$$Lambda$2 implements ChangeListener {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$2(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static ChangeListener lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$2(userForwardController);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // Both casts need a Boolean-valued observable; another value type throws
        // ClassCastException. A null value passes the cast unchanged.
        UserForwardController._lambda$initialize$3(this.controller, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
