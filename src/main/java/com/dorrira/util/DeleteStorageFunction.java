package com.dorrira.util;

import com.gluonhq.charm.down.plugins.StorageService;

import java.util.function.Function;

/**
 * Stateless, with one shared instance. It passes the StorageService to
 * FileUtils._lambda$deleteFile$6.
 */
final class DeleteStorageFunction implements Function {

    private static final DeleteStorageFunction instance = new DeleteStorageFunction();

    private DeleteStorageFunction() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return FileUtils._lambda$deleteFile$6((StorageService) obj);
    }
}
