/*
 * Text-input helpers for iOS. When a watched node loses focus on iOS while it belongs to a scene,
 * the window's peer is told to release input. The native plugin then removes all its native text
 * areas and text fields.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

public class ComponentCustomIOS{

    /**
     * Does nothing for a null node. Each call adds another listener, so registering the same node
     * twice runs the cleanup twice on each focus loss.
     */
    public static void nofocusInputControl(final Node inputControl) {
        if (inputControl != null) {
            inputControl.focusedProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldPropertyValue, Boolean newPropertyValue) {
                    if (!newPropertyValue) {
                        if (Platform.isIOS() && inputControl.getScene() != null) {
                            // Reaches the window's toolkit peer through the internal JavaFX
                            // WindowHelper class.
                            com.sun.javafx.stage.WindowHelper.getPeer(inputControl.getScene().getWindow()).releaseInput();
                            ComponentCustomIOS.removeInputControl();
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no NativePlugin service is available.
     */
    public static void removeInputControl() {
        Services.get(NativePlugin.class).ifPresent(n -> {
            n.removeAllTextArea();
            n.removeAllTextField();
        });
    }
}
