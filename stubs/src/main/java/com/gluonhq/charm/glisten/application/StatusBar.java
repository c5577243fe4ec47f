// Stand-in for Gluon Glisten's StatusBar: the thin bar above the app bar. Callers toggle its
// "error" pseudo-class (offline state); the application style sheet paints it red then.
package com.gluonhq.charm.glisten.application;

import javafx.scene.layout.Region;

public class StatusBar extends Region {

    public StatusBar() {
        getStyleClass().add("status-bar");
    }
}
