/*
 * Handles the alert's hidden event by reopening the controller's popup menu through the bound
 * result listener.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class ShowPopupHandler implements EventHandler {
    private final ResultListChangeListener listener;

    private ShowPopupHandler(ResultListChangeListener listener) {
        this.listener = listener;
    }

    public static EventHandler create(ResultListChangeListener listener) {
        return new ShowPopupHandler(listener);
    }

    @Override
    public void handle(Event event) {
        // The event is cast to LifecycleEvent, so this handler suits only lifecycle events such as
        // the alert's hidden event.
        ResultListChangeListener.onLifecycleShow(listener, (LifecycleEvent) event);
    }
}
