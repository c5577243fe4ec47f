/*
 * Adapts a Consumer to DocumentManager._lambda$postInit$114, pairing a Scene captured at creation
 * with the DisplayService that arrives later.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.DisplayService;

import java.util.function.Consumer;

import javafx.scene.Scene;

final class PostInitDisplayServiceConsumer implements Consumer {

    private final Scene scene;

    private PostInitDisplayServiceConsumer(final Scene scene) {
        this.scene = scene;
    }

    /**
     * Builds a new instance per call, so each consumer stays bound to the Scene it was given.
     */
    public static Consumer lambdaFactory$(final Scene scene) {
        return new PostInitDisplayServiceConsumer(scene);
    }

    /**
     * The Scene goes first, then the argument cast to DisplayService; another type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$postInit$114(scene, (DisplayService) service);
    }
}
