// Stand-in for Gluon Glisten's internal LayerStack: the ordered list of layers now on screen,
// topmost last. The project's own Layer adds itself on show and removes itself when hidden; the
// application's GlassPane watches this list and puts the layers over the current view.
package com.gluonhq.impl.charm.glisten.layout;

import com.gluonhq.charm.glisten.layout.Layer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public final class LayerStack {

    private static final ObservableList<Layer> LAYERS = FXCollections.observableArrayList();

    private LayerStack() {
    }

    public static ObservableList<Layer> getLayers() {
        return LAYERS;
    }
}
