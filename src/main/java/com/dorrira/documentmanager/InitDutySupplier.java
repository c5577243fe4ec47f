/*
 * Exposes DocumentManager._lambda$initDuty$11 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitDutySupplier implements Supplier {

    private static final InitDutySupplier instance = new InitDutySupplier();

    private InitDutySupplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initDuty$11();
    }
}
