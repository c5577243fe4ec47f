package com.dorrira.util;

import java.util.function.Supplier;

/**
 * Stateless shared Supplier that returns whatever FileUtils._lambda$getDirectory$1 produces as the
 * fallback.
 */
final class DirectoryNotAvailableSupplier implements Supplier {

    private static final DirectoryNotAvailableSupplier instance = new DirectoryNotAvailableSupplier();

    private DirectoryNotAvailableSupplier() {
    }

    @Override // java.util.function.Supplier
    public Object get() {
        return FileUtils._lambda$getDirectory$1();
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }
}
