/*
 * Exposes DocumentManager._lambda$initCommand$104 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitCommand2Supplier implements Supplier {

    private static final InitCommand2Supplier instance = new InitCommand2Supplier();

    private InitCommand2Supplier() {
    }

    /**
     * Returns the single stateless instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initCommand$104();
    }
}
