package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

/**
 * A Consumer of images bound to a controller and a PicturesService. Each accepted object is cast
 * to Image and sent with both to UserForwardController._lambda$null$9.
 */
final class UserForwardController$$Lambda$30 implements Consumer {
    private final UserForwardController controller;
    private final PicturesService picturesService;

    private UserForwardController$$Lambda$30(UserForwardController userForwardController, PicturesService picturesService) {
        this.controller = userForwardController;
        // The service reference is fixed at construction, and every accept call reuses it rather
        // than looking it up again.
        this.picturesService = picturesService;
    }

    public static Consumer lambdaFactory$(UserForwardController userForwardController, PicturesService picturesService) {
        return new UserForwardController$$Lambda$30(userForwardController, picturesService);
    }

    @Override
    public void accept(Object image) {
        // Arguments are passed in the order controller, service, image; only Image instances or
        // null survive the cast.
        UserForwardController._lambda$null$9(this.controller, this.picturesService, (Image) image);
    }
}
