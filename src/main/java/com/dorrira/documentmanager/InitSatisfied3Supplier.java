/*
 * Exposes DocumentManager._lambda$initSatisfied$108 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSatisfied3Supplier implements Supplier {

    private static final InitSatisfied3Supplier instance = new InitSatisfied3Supplier();

    private InitSatisfied3Supplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSatisfied$108();
    }
}
