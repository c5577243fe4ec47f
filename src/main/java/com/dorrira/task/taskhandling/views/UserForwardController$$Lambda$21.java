package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.util.function.Consumer;

/**
 * Implements java.util.function.Consumer in raw form. It casts each accepted object to
 * FilesService and passes it with the controller to UserForwardController._lambda$chooseFile$31.
 */
final class UserForwardController$$Lambda$21 implements Consumer {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$21(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static Consumer lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$21(userForwardController);
    }

    @Override
    public void accept(Object service) {
        // Any argument that is not a FilesService throws ClassCastException before the controller
        // is reached.
        UserForwardController._lambda$chooseFile$31(this.controller, (FilesService) service);
    }
}
