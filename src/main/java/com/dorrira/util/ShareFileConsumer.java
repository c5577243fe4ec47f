package com.dorrira.util;

import com.gluonhq.charm.down.plugins.ShareService;

import java.io.File;
import java.util.function.Consumer;

/**
 * Holds the file to share, so each lambdaFactory$ call returns a new instance for the
 * ShareService.
 */
final class ShareFileConsumer implements Consumer {

    private final File file;

    private ShareFileConsumer(File file) {
        this.file = file;
    }

    public static Consumer lambdaFactory$(File file) {
        return new ShareFileConsumer(file);
    }

    @Override // java.util.function.Consumer
    public void accept(Object obj) {
        FileUtils._lambda$shareFile$8(this.file, (ShareService) obj);
    }
}
