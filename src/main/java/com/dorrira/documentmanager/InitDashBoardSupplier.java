/*
 * Exposes DocumentManager._lambda$initDashBoard$10 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitDashBoardSupplier implements Supplier {

    private static final InitDashBoardSupplier instance = new InitDashBoardSupplier();

    private InitDashBoardSupplier() {
    }

    /**
     * Returns the single stateless instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initDashBoard$10();
    }
}
