/*
 * Exposes DocumentManager._lambda$initSatisfied$107 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSatisfied2Supplier implements Supplier {

    private static final InitSatisfied2Supplier instance = new InitSatisfied2Supplier();

    private InitSatisfied2Supplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSatisfied$107();
    }
}
