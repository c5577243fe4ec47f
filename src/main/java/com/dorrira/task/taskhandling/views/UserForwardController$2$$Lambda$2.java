/*
 * InvalidationListener that keeps the UserForwardController$2 it was built with and forwards each
 * invalidation, with that listener, to _lambda$onChanged$1. lambdaFactory$ builds a new instance
 * per call.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final /* synthetic */ class UserForwardController$2$$Lambda$2 implements InvalidationListener {
    private final UserForwardController$2 arg$1;

    private UserForwardController$2$$Lambda$2(UserForwardController$2 listener) {
        this.arg$1 = listener;
    }

    public static InvalidationListener lambdaFactory$(UserForwardController$2 listener) {
        return new UserForwardController$2$$Lambda$2(listener);
    }

    public void invalidated(Observable observable) {
        UserForwardController$2._lambda$onChanged$1(this.arg$1, observable);
    }
}
