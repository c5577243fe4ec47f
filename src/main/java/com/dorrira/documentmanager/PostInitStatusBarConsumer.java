/*
 * Adapts a Consumer to DocumentManager._lambda$postInit$118, passing it the StatusBarService it
 * receives; one stateless instance serves every caller.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.StatusBarService;

import java.util.function.Consumer;

final class PostInitStatusBarConsumer implements Consumer {

    private static final PostInitStatusBarConsumer instance = new PostInitStatusBarConsumer();

    private PostInitStatusBarConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * An argument of any other type fails the cast with ClassCastException.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$postInit$118((StatusBarService) service);
    }
}
