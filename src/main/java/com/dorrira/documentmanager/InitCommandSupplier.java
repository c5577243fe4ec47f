/*
 * Exposes DocumentManager._lambda$initCommand$103 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitCommandSupplier implements Supplier {

    private static final InitCommandSupplier instance = new InitCommandSupplier();

    private InitCommandSupplier() {
    }

    /**
     * Returns the single stateless instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initCommand$103();
    }
}
