/*
 * Exposes DocumentManager._lambda$initSatisfied$109 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSatisfied4Supplier implements Supplier {

    private static final InitSatisfied4Supplier instance = new InitSatisfied4Supplier();

    private InitSatisfied4Supplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSatisfied$109();
    }
}
