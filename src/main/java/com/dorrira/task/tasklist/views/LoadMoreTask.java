/*
 * Defers LoadMoreListener.applyChange to the JavaFX application thread, holding the listener and
 * its change until run is called; it carries no watched list because LoadMoreListener detaches
 * itself when scheduling.
 */
package com.dorrira.task.tasklist.views;

import javafx.collections.ListChangeListener;

final class LoadMoreTask
implements Runnable {
    private final LoadMoreListener listener;
    private final ListChangeListener.Change change;

    private LoadMoreTask(LoadMoreListener loadMoreListener, ListChangeListener.Change change) {
        this.listener = loadMoreListener;
        this.change = change;
    }

    public static Runnable create(LoadMoreListener loadMoreListener, ListChangeListener.Change change) {
        return new LoadMoreTask(loadMoreListener, change);
    }

    @Override
    public void run() {
        LoadMoreListener.applyChange(this.listener, this.change);
    }
}
