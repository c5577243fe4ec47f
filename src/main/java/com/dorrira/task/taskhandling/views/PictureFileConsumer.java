/*
 * Casts each accepted value to File and forwards it, with the stored controller, to
 * _lambda$null$14.
 */
package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

final class PictureFileConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    
    private PictureFileConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static Consumer create(DirectorateForwardController controller) {
        return new PictureFileConsumer(controller);
    }
    
    @Override
    public void accept(Object t) {
        // Inputs that are not File instances throw ClassCastException, while null passes through
        // to the controller method.
        DirectorateForwardController._lambda$null$14(controller, (File) t);
    }
    
}
