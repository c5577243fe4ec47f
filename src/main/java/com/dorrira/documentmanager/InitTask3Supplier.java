/*
 * Exposes DocumentManager._lambda$initTask$14 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitTask3Supplier implements Supplier {

    private static final InitTask3Supplier instance = new InitTask3Supplier();

    private InitTask3Supplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initTask$14();
    }
}
