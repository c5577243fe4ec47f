/*
 * Exposes DocumentManager._lambda$initCommand$105 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitCommand3Supplier implements Supplier {

    private static final InitCommand3Supplier instance = new InitCommand3Supplier();

    private InitCommand3Supplier() {
    }

    /**
     * Returns the single stateless instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initCommand$105();
    }
}
