/*
 * Holds a controller and a FilesService captured at creation, and for each accepted value cast to
 * File it passes all three to _lambda$null$33.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

final class PickedFileConsumer implements Consumer {

    private final DirectorateForwardController controller;
    private final FilesService service;

    private PickedFileConsumer(DirectorateForwardController controller, FilesService service) {
        this.controller = controller;
        this.service = service;
    }

    public static Consumer create(DirectorateForwardController controller, FilesService service) {
        return new PickedFileConsumer(controller, service);
    }

    @Override
    public void accept(Object t) {
        // The service given to create is reused on every call, so only the File argument varies
        // between calls.
        DirectorateForwardController._lambda$null$33(controller, service, (File) t);
    }

}
