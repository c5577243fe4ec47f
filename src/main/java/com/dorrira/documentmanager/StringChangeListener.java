/*
 * Routes JavaFX value changes to DocumentManager._lambda$null$124 as string changes, through one
 * shared listener.
 */
package com.dorrira.documentmanager;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class StringChangeListener implements ChangeListener {

    private static final StringChangeListener instance = new StringChangeListener();

    private StringChangeListener() {
    }

    public static ChangeListener lambdaFactory$() {
        return instance;
    }

    /**
     * Both old and new values are cast to String, so a non-String value throws ClassCastException;
     * null passes the cast and is forwarded as null.
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        DocumentManager._lambda$null$124(observable, (String) oldValue, (String) newValue);
    }
}
