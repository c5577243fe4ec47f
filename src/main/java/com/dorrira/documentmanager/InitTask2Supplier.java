/*
 * Exposes DocumentManager._lambda$initTask$13 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitTask2Supplier implements Supplier {

    private static final InitTask2Supplier instance = new InitTask2Supplier();

    private InitTask2Supplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initTask$13();
    }
}
