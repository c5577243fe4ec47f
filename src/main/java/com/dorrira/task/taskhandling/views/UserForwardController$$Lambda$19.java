package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Makes an InvalidationListener that hands each invalidated Observable and the held controller to
 * UserForwardController._lambda$listenerForExpirationDateTimeField$27.
 */
final class UserForwardController$$Lambda$19 implements InvalidationListener {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$19(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static InvalidationListener lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$19(userForwardController);
    }

    @Override
    public void invalidated(Observable observable) {
        // There is no cast and no check, so any Observable, whatever its value type, is passed
        // straight through.
        UserForwardController._lambda$listenerForExpirationDateTimeField$27(this.controller, observable);
    }
}
