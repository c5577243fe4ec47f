/*
 * Raw Function that adapts its argument to FileUtils.privateStorageForDelete; create always
 * returns the same eager instance.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.plugins.StorageService;

import java.util.function.Function;

/**
 * Stateless, with one shared instance. It passes the StorageService to
 * FileUtils.privateStorageForDelete.
 */
final class DeleteStorageFunction implements Function {

    private static final DeleteStorageFunction instance = new DeleteStorageFunction();

    private DeleteStorageFunction() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public Object apply(Object service) {
        // The cast throws ClassCastException for any non-StorageService argument; null passes the
        // cast and reaches FileUtils as is.
        return FileUtils.privateStorageForDelete((StorageService) service);
    }
}
