package com.dorrira.util;

import com.gluonhq.charm.down.plugins.ShareService;

import java.io.File;
import java.util.function.Consumer;

/**
 * Holds the file to share, so each create(...) call returns a new instance for the
 * ShareService.
 */
final class ShareFileConsumer implements Consumer {

    private final File file;

    private ShareFileConsumer(File file) {
        this.file = file;
    }

    public static Consumer create(File file) {
        return new ShareFileConsumer(file);
    }

    @Override
    public void accept(Object service) {
        FileUtils.shareWithShareService(this.file, (ShareService) service);
    }
}
