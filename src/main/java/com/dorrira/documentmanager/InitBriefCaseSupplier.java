/*
 * Exposes DocumentManager._lambda$initBriefCase$131 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitBriefCaseSupplier implements Supplier {

    private static final InitBriefCaseSupplier instance = new InitBriefCaseSupplier();

    private InitBriefCaseSupplier() {
    }

    /**
     * Returns the single instance created when the class loads.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initBriefCase$131();
    }
}
