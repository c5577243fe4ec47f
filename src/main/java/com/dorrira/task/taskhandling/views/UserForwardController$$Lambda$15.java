package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Turns a UserForwardController into a JavaFX InvalidationListener. Each invalidation passes the
 * observable, uncast, with the controller to
 * UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$23.
 */
final class UserForwardController$$Lambda$15 implements InvalidationListener {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$15(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static InvalidationListener lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$15(userForwardController);
    }

    @Override
    public void invalidated(Observable observable) {
        // No cast is applied, so this listener can be attached to any Observable without a runtime
        // type failure.
        UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$23(this.controller, observable);
    }
}
