package com.dorrira.util;

import com.gluonhq.charm.down.plugins.StorageService;

import java.util.function.Function;

/**
 * Stateless, so one shared instance serves every call. It passes the StorageService to
 * FileUtils.publicDownloadStorage.
 */
final class DirectoryStorageFunction implements Function {

    private static final DirectoryStorageFunction instance = new DirectoryStorageFunction();

    private DirectoryStorageFunction() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object service) {
        return FileUtils.publicDownloadStorage((StorageService) service);
    }
}
