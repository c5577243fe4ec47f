/*
 * Hands a file picked by the user to the controller's static attach routine, with one consumer
 * bound to one controller through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

final class FileChosenConsumer implements Consumer {
    private final DirectorateForwardController controller;

    private FileChosenConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static Consumer create(DirectorateForwardController controller) {
        return new FileChosenConsumer(controller);
    }

    @Override
    public void accept(Object file) {
        // Consumer is raw, so the value arrives as Object; anything that is not a File throws
        // ClassCastException here.
        DirectorateForwardController.attachSelectedFile(controller, (File) file);
    }
}
