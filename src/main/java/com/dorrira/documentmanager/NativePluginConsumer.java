/*
 * Adapts a Consumer to DocumentManager._lambda$null$119, passing it the NativePlugin it receives;
 * one stateless instance is shared by all callers.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class NativePluginConsumer implements Consumer {

    private static final NativePluginConsumer instance = new NativePluginConsumer();

    private NativePluginConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * A non-NativePlugin argument fails the cast with ClassCastException.
     */
    @Override
    public void accept(Object plugin) {
        DocumentManager._lambda$null$119((NativePlugin) plugin);
    }
}
