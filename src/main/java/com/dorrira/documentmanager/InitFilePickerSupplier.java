/*
 * Exposes DocumentManager._lambda$initFilePicker$112 as a Supplier whose get returns that method's
 * result.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitFilePickerSupplier implements Supplier {

    private static final InitFilePickerSupplier instance = new InitFilePickerSupplier();

    private InitFilePickerSupplier() {
    }

    /**
     * Every call returns the same instance, built once at class load.
     */
    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initFilePicker$112();
    }
}
