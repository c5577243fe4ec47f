/*
 * Adapts a Consumer to DocumentManager._lambda$usingKeyboard$130, pairing a string captured at
 * creation with the NativePlugin it is later given.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class UsingKeyboardConsumer implements Consumer {

    private final String value;

    private UsingKeyboardConsumer(final String value) {
        this.value = value;
    }

    /**
     * Makes a new instance per call, so each consumer keeps its own string.
     */
    public static Consumer lambdaFactory$(final String value) {
        return new UsingKeyboardConsumer(value);
    }

    /**
     * The string goes first, then the argument cast to NativePlugin; another type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object plugin) {
        DocumentManager._lambda$usingKeyboard$130(value, (NativePlugin) plugin);
    }
}
