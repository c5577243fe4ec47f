/*
 * Exposes DocumentManager._lambda$initLogin$1 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitLoginSupplier implements Supplier {

    private static final InitLoginSupplier instance = new InitLoginSupplier();

    private InitLoginSupplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initLogin$1();
    }
}
