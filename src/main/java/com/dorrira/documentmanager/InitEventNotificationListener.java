/*
 * Routes JavaFX list change notifications to DocumentManager._lambda$initEventNotification$123
 * through one shared, stateless listener.
 */
package com.dorrira.documentmanager;

import javafx.collections.ListChangeListener;

final class InitEventNotificationListener implements ListChangeListener {

    private static final InitEventNotificationListener instance = new InitEventNotificationListener();

    private InitEventNotificationListener() {
    }

    public static ListChangeListener lambdaFactory$() {
        return instance;
    }

    /**
     * Hands over the Change object exactly as received, without stepping through it here.
     */
    @Override
    public void onChanged(Change change) {
        DocumentManager._lambda$initEventNotification$123(change);
    }
}
