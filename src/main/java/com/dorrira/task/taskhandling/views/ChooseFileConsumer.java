/*
 * Adapts a raw Consumer to the controller: each accepted value is cast to FilesService and passed,
 * with the controller captured by create, to DirectorateForwardController._lambda$chooseFile$34.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.util.function.Consumer;

final class ChooseFileConsumer implements Consumer {
    
    private final DirectorateForwardController controller;
    
    private ChooseFileConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static Consumer create(DirectorateForwardController controller) {
        return new ChooseFileConsumer(controller);
    }
    
    @Override
    public void accept(Object t) {
        // A value of any other type makes this cast throw ClassCastException, while null passes
        // the cast unchanged.
        DirectorateForwardController._lambda$chooseFile$34(controller, (FilesService) t);
    }
    
}
