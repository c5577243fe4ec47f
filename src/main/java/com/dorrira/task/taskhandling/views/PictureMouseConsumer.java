/*
 * Keeps a MouseEvent and a controller fixed at creation, and when given a PicturesService it
 * passes all three to _lambda$null$16.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class PictureMouseConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    private final MouseEvent event;
    
    private PictureMouseConsumer(DirectorateForwardController controller, MouseEvent event) {
        this.controller = controller;
        this.event = event;
    }
    
    public static Consumer create(DirectorateForwardController controller, MouseEvent event) {
        return new PictureMouseConsumer(controller, event);
    }
    
    @Override
    public void accept(Object t) {
        // The event forwarded is always the one captured by create, not a new one, and the
        // accepted value must be a PicturesService or the cast throws.
        DirectorateForwardController._lambda$null$16(
            controller, event, (PicturesService) t
        );
    }
    
}
