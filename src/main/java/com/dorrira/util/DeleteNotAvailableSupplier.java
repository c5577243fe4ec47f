/*
 * Raw Supplier whose get calls FileUtils.noStorageForDelete on each call, so it returns whatever
 * that method gives then; create always returns the single eager instance.
 */
package com.dorrira.util;

import java.util.function.Supplier;

/**
 * Stateless shared Supplier that returns FileUtils.noStorageForDelete as the fallback.
 */
final class DeleteNotAvailableSupplier implements Supplier {

    private static final DeleteNotAvailableSupplier instance = new DeleteNotAvailableSupplier();

    private DeleteNotAvailableSupplier() {
    }

    @Override
    public Object get() {
        return FileUtils.noStorageForDelete();
    }

    public static Supplier create() {
        return instance;
    }
}
