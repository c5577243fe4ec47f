/*
 * Exposes DocumentManager._lambda$initBriefCase$132 as a Supplier, returning that method's result
 * from get.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitBriefCase2Supplier implements Supplier {

    private static final InitBriefCase2Supplier instance = new InitBriefCase2Supplier();

    private InitBriefCase2Supplier() {
    }

    /**
     * The same instance comes back on every call, since the class carries no state.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initBriefCase$132();
    }
}
