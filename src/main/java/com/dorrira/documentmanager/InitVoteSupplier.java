/*
 * Exposes DocumentManager._lambda$initVote$133 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitVoteSupplier implements Supplier {

    private static final InitVoteSupplier instance = new InitVoteSupplier();

    private InitVoteSupplier() {
    }

    /**
     * Returns the one shared instance created at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initVote$133();
    }
}
