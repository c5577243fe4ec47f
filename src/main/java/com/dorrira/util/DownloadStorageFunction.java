/*
 * Raw Function that adapts its argument to FileUtils.privateStorageForDownload; create always
 * returns the same eager instance.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.plugins.StorageService;

import java.util.function.Function;

/**
 * Stateless, with one shared instance. It passes the StorageService to
 * FileUtils.privateStorageForDownload.
 */
final class DownloadStorageFunction implements Function {

    private static final DownloadStorageFunction instance = new DownloadStorageFunction();

    private DownloadStorageFunction() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object service) {
        // The cast throws ClassCastException for any non-StorageService argument; null passes the
        // cast and reaches FileUtils as is.
        return FileUtils.privateStorageForDownload((StorageService) service);
    }
}
