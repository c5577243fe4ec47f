package com.dorrira.util;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

/**
 * Holds the file to open, so each lambdaFactory$ call returns a new instance. The FilesService
 * comes in through accept.
 */
final class OpenFileServiceConsumer implements Consumer {

    private final File file;

    private OpenFileServiceConsumer(File file) {
        this.file = file;
    }

    public static Consumer lambdaFactory$(File file) {
        return new OpenFileServiceConsumer(file);
    }

    @Override // java.util.function.Consumer
    public void accept(Object obj) {
        FileUtils._lambda$openFile$3(this.file, (FilesService) obj);
    }
}
