/*
 * Adapts a Consumer to DocumentManager._lambda$null$115, passing it each String it receives,
 * through one shared, stateless instance.
 */
package com.dorrira.documentmanager;

import java.util.function.Consumer;

final class StringConsumer implements Consumer {

    private static final StringConsumer instance = new StringConsumer();

    private StringConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * A non-String argument throws ClassCastException; a null is forwarded as null.
     */
    @Override
    public void accept(Object string) {
        DocumentManager._lambda$null$115((String) string);
    }
}
