/*
 * Adapts a Consumer to DocumentManager._lambda$postInit$116, passing it the RuntimeArgsService it
 * receives; one stateless instance serves every caller.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.RuntimeArgsService;

import java.util.function.Consumer;

final class PostInitRuntimeArgsConsumer implements Consumer {

    private static final PostInitRuntimeArgsConsumer instance = new PostInitRuntimeArgsConsumer();

    private PostInitRuntimeArgsConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * An argument of any other type fails the cast with ClassCastException.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$postInit$116((RuntimeArgsService) service);
    }
}
