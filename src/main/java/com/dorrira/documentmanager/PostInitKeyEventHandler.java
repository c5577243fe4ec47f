/*
 * Routes JavaFX events to DocumentManager._lambda$postInit$117 as key events, through one shared,
 * stateless handler.
 */
package com.dorrira.documentmanager;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

final class PostInitKeyEventHandler implements EventHandler {

    private static final PostInitKeyEventHandler instance = new PostInitKeyEventHandler();

    private PostInitKeyEventHandler() {
    }

    public static EventHandler lambdaFactory$() {
        return instance;
    }

    /**
     * The cast assumes only KeyEvent instances arrive here; any other Event throws
     * ClassCastException before the forward.
     */
    @Override
    public void handle(Event event) {
        DocumentManager._lambda$postInit$117((KeyEvent) event);
    }
}
