package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

/**
 * Casts each accepted object to File and hands it, with the bound controller, to
 * UserForwardController._lambda$null$29.
 */
final class UserForwardController$$Lambda$24 implements Consumer {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$24(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static Consumer lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$24(userForwardController);
    }

    @Override
    public void accept(Object file) {
        // A non-File argument throws ClassCastException; a null argument passes the cast and
        // reaches the target as null.
        UserForwardController._lambda$null$29(this.controller, (File) file);
    }
}
