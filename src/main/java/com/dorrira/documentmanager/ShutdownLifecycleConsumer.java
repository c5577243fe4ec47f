/*
 * Shuts down a LifecycleService by calling its shutdown directly, without going through
 * DocumentManager; all callers share one stateless instance.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.LifecycleService;

import java.util.function.Consumer;

final class ShutdownLifecycleConsumer implements Consumer {

    private static final ShutdownLifecycleConsumer instance = new ShutdownLifecycleConsumer();

    private ShutdownLifecycleConsumer() {
    }

    public static Consumer create() {
        return instance;
    }

    /**
     * A non-LifecycleService argument throws ClassCastException, and shutdown is not attempted.
     */
    @Override
    public void accept(Object service) {
        ((LifecycleService) service).shutdown();
    }
}
