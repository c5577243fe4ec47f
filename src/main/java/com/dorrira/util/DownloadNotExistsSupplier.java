/*
 * Raw Supplier whose get calls FileUtils.noStorageForDownload on each call, so it returns whatever
 * that method gives then; create always returns the single eager instance.
 */
package com.dorrira.util;

import java.util.function.Supplier;

/**
 * Stateless shared Supplier that returns FileUtils.noStorageForDownload as the fallback.
 */
final class DownloadNotExistsSupplier implements Supplier {

    private static final DownloadNotExistsSupplier instance = new DownloadNotExistsSupplier();

    private DownloadNotExistsSupplier() {
    }

    @Override
    public Object get() {
        return FileUtils.noStorageForDownload();
    }

    public static Supplier create() {
        return instance;
    }
}
