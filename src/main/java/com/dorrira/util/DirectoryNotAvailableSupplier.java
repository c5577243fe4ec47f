package com.dorrira.util;

import java.util.function.Supplier;

/**
 * Stateless shared Supplier that returns whatever FileUtils.noDownloadStorage produces as the
 * fallback.
 */
final class DirectoryNotAvailableSupplier implements Supplier {

    private static final DirectoryNotAvailableSupplier instance = new DirectoryNotAvailableSupplier();

    private DirectoryNotAvailableSupplier() {
    }

    @Override
    public Object get() {
        return FileUtils.noDownloadStorage();
    }

    public static Supplier create() {
        return instance;
    }
}
