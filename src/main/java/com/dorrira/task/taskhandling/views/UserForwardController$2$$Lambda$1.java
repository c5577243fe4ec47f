/*
 * Wraps UserForwardController$2._lambda$onChanged$0 as an InvalidationListener; because nothing is
 * captured, lambdaFactory$ hands out one shared instance.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final /* synthetic */ class UserForwardController$2$$Lambda$1 implements InvalidationListener {
    private static final UserForwardController$2$$Lambda$1 instance = new UserForwardController$2$$Lambda$1();

    private UserForwardController$2$$Lambda$1() {
    }

    public static InvalidationListener lambdaFactory$() {
        return instance;
    }

    public void invalidated(Observable observable) {
        UserForwardController$2._lambda$onChanged$0(observable);
    }
}
