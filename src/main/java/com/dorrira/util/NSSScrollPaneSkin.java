package com.dorrira.util;

import javafx.scene.control.ScrollPane;
import javafx.scene.control.skin.ScrollPaneSkin;

/**
 * Skin the screens give their scrolling forms; it keeps the standard scroll pane behaviour.
 */
public class NSSScrollPaneSkin extends ScrollPaneSkin {

    public NSSScrollPaneSkin(ScrollPane scrollPane) {
        super(scrollPane);
    }
}
