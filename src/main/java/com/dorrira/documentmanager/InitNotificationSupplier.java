/*
 * Exposes DocumentManager._lambda$initNotification$102 as a Supplier whose get returns that
 * method's result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitNotificationSupplier implements Supplier {

    private static final InitNotificationSupplier instance = new InitNotificationSupplier();

    private InitNotificationSupplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initNotification$102();
    }
}
