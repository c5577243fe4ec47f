/*
 * Routes JavaFX invalidation events to DocumentManager._lambda$updateSessionId$122 through one
 * listener instance shared by all callers.
 */
package com.dorrira.documentmanager;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class UpdateSessionIdListener implements InvalidationListener {

    private static final UpdateSessionIdListener instance = new UpdateSessionIdListener();

    private UpdateSessionIdListener() {
    }

    public static InvalidationListener lambdaFactory$() {
        return instance;
    }

    /**
     * The Observable is passed unchanged; this class does not read or revalidate its value.
     */
    @Override
    public void invalidated(Observable observable) {
        DocumentManager._lambda$updateSessionId$122(observable);
    }
}
