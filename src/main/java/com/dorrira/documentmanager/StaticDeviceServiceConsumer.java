/*
 * Adapts a Consumer to DocumentManager._lambda$static$0, passing it the DeviceService it receives;
 * the single instance is created at class load and holds no state.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.DeviceService;

import java.util.function.Consumer;

final class StaticDeviceServiceConsumer implements Consumer {

    private static final StaticDeviceServiceConsumer instance = new StaticDeviceServiceConsumer();

    private StaticDeviceServiceConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * Any argument that is not a DeviceService throws ClassCastException.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$static$0((DeviceService) service);
    }
}
