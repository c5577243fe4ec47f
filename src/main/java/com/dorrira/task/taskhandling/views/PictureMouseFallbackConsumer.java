/*
 * Stores a controller and a MouseEvent from create, then forwards them with each accepted
 * PicturesService to _lambda$null$11; it matches PictureMouseConsumer except for the target
 * method.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class PictureMouseFallbackConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    private final MouseEvent event;
    
    private PictureMouseFallbackConsumer(DirectorateForwardController controller, MouseEvent event) {
        this.controller = controller;
        this.event = event;
    }
    
    public static Consumer create(DirectorateForwardController controller, MouseEvent event) {
        return new PictureMouseFallbackConsumer(controller, event);
    }
    
    @Override
    public void accept(Object t) {
        // The same stored MouseEvent is reused on every call, and a non-PicturesService argument
        // throws ClassCastException at this cast.
        DirectorateForwardController._lambda$null$11(
            controller, event, (PicturesService) t
        );
    }
    
}
