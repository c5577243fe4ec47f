/*
 * Routes JavaFX invalidation events to DocumentManager._lambda$postInit$120 through one shared
 * listener that keeps no state of its own.
 */
package com.dorrira.documentmanager;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class PostInitInvalidationListener implements InvalidationListener {

    private static final PostInitInvalidationListener instance = new PostInitInvalidationListener();

    private PostInitInvalidationListener() {
    }

    public static InvalidationListener lambdaFactory$() {
        return instance;
    }

    /**
     * Passes the invalidated Observable as is, leaving any reading of its current value to the
     * target method.
     */
    @Override
    public void invalidated(Observable observable) {
        DocumentManager._lambda$postInit$120(observable);
    }
}
