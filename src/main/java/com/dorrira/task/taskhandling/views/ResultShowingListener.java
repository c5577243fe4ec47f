/*
 * An invalidation listener, shared by all alerts, that forwards showing-state changes to the
 * result listener's static task-list preparation.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ResultShowingListener implements InvalidationListener {
    private static final ResultShowingListener instance = new ResultShowingListener();

    private ResultShowingListener() {
    }

    public static InvalidationListener create() {
        // Keeps no state, so every caller gets this one instance.
        return instance;
    }

    @Override
    public void invalidated(Observable observable) {
        ResultListChangeListener.onResultShowing(observable);
    }
}
