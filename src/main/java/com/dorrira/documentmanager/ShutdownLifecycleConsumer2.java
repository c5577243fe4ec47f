/*
 * Behaves the same as ShutdownLifecycleConsumer: it calls shutdown on the LifecycleService it
 * receives, using one shared, stateless instance.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.LifecycleService;

import java.util.function.Consumer;

final class ShutdownLifecycleConsumer2 implements Consumer {

    private static final ShutdownLifecycleConsumer2 instance = new ShutdownLifecycleConsumer2();

    private ShutdownLifecycleConsumer2() {
    }

    public static Consumer create() {
        return instance;
    }

    /**
     * The cast throws ClassCastException for any other type, so shutdown is only reached for a
     * LifecycleService.
     */
    @Override
    public void accept(Object service) {
        ((LifecycleService) service).shutdown();
    }
}
