/*
 * Carries a listener, its change and the watched list until the JavaFX application thread runs it,
 * then hands all three to InitialLoadListener.applyChange.
 */
package com.dorrira.task.tasklist.views;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class InitialLoadTask
implements Runnable {
    private final InitialLoadListener listener;
    private final ListChangeListener.Change change;
    private final ObservableList observableListGluonConnect;

    private InitialLoadTask(InitialLoadListener initialLoadListener, ListChangeListener.Change change, ObservableList observableList) {
        this.listener = initialLoadListener;
        this.change = change;
        this.observableListGluonConnect = observableList;
    }

    public static Runnable create(InitialLoadListener initialLoadListener, ListChangeListener.Change change, ObservableList observableList) {
        return new InitialLoadTask(initialLoadListener, change, observableList);
    }

    @Override
    public void run() {
        // The change is read only now, so getList returns the list's contents at run time, not at
        // the moment the change fired.
        InitialLoadListener.applyChange(this.listener, this.change, this.observableListGluonConnect);
    }
}
