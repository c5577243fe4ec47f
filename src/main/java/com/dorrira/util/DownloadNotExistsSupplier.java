package com.dorrira.util;

import java.util.function.Supplier;

/**
 * Stateless shared Supplier that returns FileUtils.noStorageForDownload as the fallback.
 */
final class DownloadNotExistsSupplier implements Supplier {

    private static final DownloadNotExistsSupplier instance = new DownloadNotExistsSupplier();

    private DownloadNotExistsSupplier() {
    }

    @Override // java.util.function.Supplier
    public Object get() {
        return FileUtils.noStorageForDownload();
    }

    public static Supplier sharedInstance() {
        return instance;
    }
}
