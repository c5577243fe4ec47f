/*
 * Hands each accepted value, cast to NativePlugin, to the static handleNativePlugin; being
 * stateless, it is shared through the one instance that create returns.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class NativePluginConsumer implements Consumer {
    private static final NativePluginConsumer instance = new NativePluginConsumer();

    private NativePluginConsumer() {}

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object param) {
        CalendarCreateController_CucThue.handleNativePlugin((NativePlugin)param);
    }
}
