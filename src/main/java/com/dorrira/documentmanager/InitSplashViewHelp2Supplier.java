/*
 * Supplies the result of DocumentManager._lambda$initSplashViewHelp$127, called with a float
 * captured when the supplier is built.
 */
package com.dorrira.documentmanager;

import java.util.function.Supplier;

final class InitSplashViewHelp2Supplier implements Supplier {

    private final float value;

    private InitSplashViewHelp2Supplier(final float value) {
        this.value = value;
    }

    /**
     * Each call makes a new instance, so suppliers built with different floats stay independent.
     */
    public static Supplier lambdaFactory$(final float value) {
        return new InitSplashViewHelp2Supplier(value);
    }

    @Override
    public Object get() {
        return DocumentManager._lambda$initSplashViewHelp$127(value);
    }
}
