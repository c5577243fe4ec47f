/*
 * Exposes DocumentManager._lambda$initCollaboration$113 as a Supplier, returning that method's
 * result from get.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitCollaborationSupplier implements Supplier {

    private static final InitCollaborationSupplier instance = new InitCollaborationSupplier();

    private InitCollaborationSupplier() {
    }

    /**
     * All callers share this one stateless instance, created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initCollaboration$113();
    }
}
