package com.dorrira.util;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.io.File;
import java.util.function.Consumer;

/**
 * Holds a type and file per call, so create(...) builds a new instance each time instead of
 * sharing one.
 */
final class OpenFileConsumer implements Consumer {

    private final String type;

    private final File file;

    private OpenFileConsumer(String type, File file) {
        this.type = type;
        this.file = file;
    }

    public static Consumer create(String type, File file) {
        return new OpenFileConsumer(type, file);
    }

    @Override
    public void accept(Object plugin) {
        FileUtils.openWithNativePlugin(this.type, this.file, (NativePlugin) plugin);
    }
}
