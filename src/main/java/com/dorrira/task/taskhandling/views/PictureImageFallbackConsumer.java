/*
 * Holds a controller and a PicturesService fixed by create and forwards each Image it accepts,
 * with both, to _lambda$null$10; it differs from PictureImageConsumer only in the target method.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class PictureImageFallbackConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    private final PicturesService service;
    
    private PictureImageFallbackConsumer(DirectorateForwardController controller, PicturesService service) {
        this.controller = controller;
        this.service = service;
    }
    
    public static Consumer create(DirectorateForwardController controller, PicturesService service) {
        return new PictureImageFallbackConsumer(controller, service);
    }
    
    @Override
    public void accept(Object t) {
        // The accepted value must be an Image or null, and any other type throws
        // ClassCastException here.
        DirectorateForwardController._lambda$null$10(controller, service, (Image) t);
    }
    
}
