package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

/**
 * Casts each accepted value to File and forwards it, with the controller fixed at creation, to
 * _lambda$null$32.
 */
final class SelectedFileConsumer implements Consumer {

    private final DirectorateForwardController controller;

    private SelectedFileConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static Consumer create(DirectorateForwardController controller) {
        return new SelectedFileConsumer(controller);
    }

    @Override
    public void accept(Object t) {
        // Values of another type throw ClassCastException here, while null reaches the controller
        // method unchanged.
        DirectorateForwardController._lambda$null$32(controller, (File) t);
    }

}
