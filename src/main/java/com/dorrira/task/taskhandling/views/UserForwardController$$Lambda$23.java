package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

/**
 * A Consumer that carries both the controller and a FilesService. Each accepted object is cast to
 * File and passed with them to UserForwardController._lambda$null$30.
 */
final class UserForwardController$$Lambda$23 implements Consumer {
    private final UserForwardController controller;
    private final FilesService filesService;

    private UserForwardController$$Lambda$23(UserForwardController userForwardController, FilesService filesService) {
        this.controller = userForwardController;
        // The service is captured at creation, so every later call reuses that same FilesService
        // instance.
        this.filesService = filesService;
    }

    public static Consumer lambdaFactory$(UserForwardController userForwardController, FilesService filesService) {
        return new UserForwardController$$Lambda$23(userForwardController, filesService);
    }

    @Override
    public void accept(Object file) {
        // Arguments follow the target's order: controller, service, then the file.
        UserForwardController._lambda$null$30(this.controller, this.filesService, (File) file);
    }
}
