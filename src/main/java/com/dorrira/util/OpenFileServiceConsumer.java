package com.dorrira.util;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

/**
 * Holds the file to open, so each create(...) call returns a new instance. The FilesService
 * comes in through accept.
 */
final class OpenFileServiceConsumer implements Consumer {

    private final File file;

    private OpenFileServiceConsumer(File file) {
        this.file = file;
    }

    public static Consumer create(File file) {
        return new OpenFileServiceConsumer(file);
    }

    @Override
    public void accept(Object service) {
        FileUtils.openWithFilesService(this.file, (FilesService) service);
    }
}
