/*
 * Tracks whether gestures on a node are drags, exposing this as a scrolling flag, and swallows the
 * release and click that end a drag so a scroll is not taken as a tap. Only one of two
 * MOUSE_EXITED handlers is attached at a time, chosen by whether the last gesture was a drag or a
 * click. On iOS, starting or ending a drag also removes native text areas through the NativePlugin
 * service.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class ScrollListener {

    /**
     * Held as a writable wrapper internally but handed out read-only by scrollingProperty.
     */
    private BooleanProperty scrolling;

    public ScrollListener(Node observableNode) {
        scrolling = new ReadOnlyBooleanWrapper(false);
        // Leaving the node after a drag keeps the flag set; leaving after a click clears it.
        EventHandler<MouseEvent> exitedAfterDrag = e -> scrolling.set(true);
        EventHandler<MouseEvent> exitedAfterClick = e -> scrolling.set(false);

        // Both exit handlers are removed before one is added, so repeated drags never register the
        // same handler twice.
        observableNode.addEventHandler(MouseEvent.DRAG_DETECTED, event -> {
            if(Platform.isIOS()){
                Services.get(NativePlugin.class).ifPresent(nativePlugin -> nativePlugin.removeAllTextArea());      
            }
            scrolling.set(true);
            observableNode.removeEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterClick);
            observableNode.removeEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterDrag);
            observableNode.addEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterDrag);
        });
        
        // A filter runs before the node's own handlers, so consuming here keeps a drag's trailing
        // click from reaching children.
        observableNode.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> {
            if (scrolling.get()) {
                scrolling.set(false);
                event.consume();  // Cancel the CLICKED
            }
            observableNode.removeEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterDrag);
            observableNode.removeEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterClick);
            observableNode.addEventHandler(MouseEvent.MOUSE_EXITED, exitedAfterClick);
        });
        
        // The flag stays true after a consumed release, so the click that follows is also consumed
        // and that click resets the flag.
        observableNode.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
            if (scrolling.get()) {
                if(Platform.isIOS()){
                    Services.get(NativePlugin.class).ifPresent(nativePlugin -> nativePlugin.removeAllTextArea());      
                }
                scrolling.set(true);
                event.consume();  // Cancel the RELEASED
            }
        });
    }

    public ReadOnlyBooleanProperty scrollingProperty() {
        return scrolling;
    }

    public boolean isScrolling() {
        return scrolling.get();
    }
}
