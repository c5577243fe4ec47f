/*
 * Exposes DocumentManager._lambda$initTask$12 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitTaskSupplier implements Supplier {

    private static final InitTaskSupplier instance = new InitTaskSupplier();

    private InitTaskSupplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initTask$12();
    }
}
