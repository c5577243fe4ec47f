/*
 * Exposes DocumentManager._lambda$initSupport$100 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSupportSupplier implements Supplier {

    private static final InitSupportSupplier instance = new InitSupportSupplier();

    private InitSupportSupplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSupport$100();
    }
}
