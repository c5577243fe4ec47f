package com.dorrira.util;

import com.gluonhq.charm.down.plugins.StorageService;

import java.util.function.Function;

/**
 * Stateless, with one shared instance. It passes the StorageService to
 * FileUtils._lambda$downloadFileNoExists$4.
 */
final class DownloadStorageFunction implements Function {

    private static final DownloadStorageFunction instance = new DownloadStorageFunction();

    private DownloadStorageFunction() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return FileUtils._lambda$downloadFileNoExists$4((StorageService) obj);
    }
}
