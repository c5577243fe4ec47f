/*
 * Exposes DocumentManager._lambda$initHistoryDetail$110 as a Supplier whose get returns that
 * method's result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitHistoryDetailSupplier implements Supplier {

    private static final InitHistoryDetailSupplier instance = new InitHistoryDetailSupplier();

    private InitHistoryDetailSupplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initHistoryDetail$110();
    }
}
