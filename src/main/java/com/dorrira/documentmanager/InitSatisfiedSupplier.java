/*
 * Exposes DocumentManager._lambda$initSatisfied$106 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSatisfiedSupplier implements Supplier {

    private static final InitSatisfiedSupplier instance = new InitSatisfiedSupplier();

    private InitSatisfiedSupplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSatisfied$106();
    }
}
