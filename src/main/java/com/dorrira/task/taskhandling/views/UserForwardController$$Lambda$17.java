package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Passes every invalidation of an observed value, with the captured controller, to
 * UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$25.
 */
final class UserForwardController$$Lambda$17 implements InvalidationListener {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$17(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static InvalidationListener lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$17(userForwardController);
    }

    @Override
    public void invalidated(Observable observable) {
        // The Observable is forwarded as is, so the target method decides what to read from it.
        UserForwardController._lambda$hideOrShowFabWhenSelectDatePicker$25(this.controller, observable);
    }
}
