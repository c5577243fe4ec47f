/*
 * Exposes DocumentManager._lambda$initAppInfo$101 as a Supplier whose get simply returns that
 * method's result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitAppInfoSupplier implements Supplier {

    private static final InitAppInfoSupplier instance = new InitAppInfoSupplier();

    private InitAppInfoSupplier() {
    }

    /**
     * Hands out one shared instance, created at class load; it holds no state.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initAppInfo$101();
    }
}
