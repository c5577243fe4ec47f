/*
 * Adapts a Consumer callback to DocumentManager._lambda$checkLogin$121, passing along two strings
 * captured when the callback is built.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.ConnectivityService;

import java.util.function.Consumer;

final class CheckLoginConsumer implements Consumer {

    private final String first;
    private final String second;

    private CheckLoginConsumer(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Each call builds a fresh instance, so every callback keeps its own pair of strings.
     */
    public static Consumer lambdaFactory$(final String first, final String second) {
        return new CheckLoginConsumer(first, second);
    }

    /**
     * The cast throws ClassCastException for anything other than a ConnectivityService; first and
     * second go through in that order.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$checkLogin$121(first, second, (ConnectivityService) service);
    }
}
