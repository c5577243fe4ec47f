/*
 * Binds a controller and a PicturesService at creation, then sends each accepted value, cast to a
 * JavaFX Image, together with both to _lambda$null$15.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class PictureImageConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    private final PicturesService service;
    
    private PictureImageConsumer(DirectorateForwardController controller, PicturesService service) {
        this.controller = controller;
        this.service = service;
    }
    
    public static Consumer create(DirectorateForwardController controller, PicturesService service) {
        return new PictureImageConsumer(controller, service);
    }
    
    @Override
    public void accept(Object t) {
        // Arguments go in the order controller, service, image, and a value that is not an Image
        // makes the cast throw ClassCastException.
        DirectorateForwardController._lambda$null$15(controller, service, (Image) t);
    }
    
}
