// Stand-in for Gluon Glisten's GlassPane: the transparent pane laid over the application frame.
// Layers (popups, dialogs, the drawer) that are on the LayerStack are shown in it, over a fade
// that darkens the view underneath; a tap on the fade hides the topmost layer when it auto-hides.
// Toasts are shown in it too.
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.impl.charm.glisten.layout.LayerStack;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class GlassPane extends StackPane {

    private final Region fade = new Region();

    public GlassPane() {
        getStyleClass().add("glass-pane");
        setPickOnBounds(false);
        setMouseTransparent(true);
        fade.getStyleClass().add("fade");
        fade.setStyle("-fx-background-color: black;");
        fade.setVisible(false);
        fade.setOpacity(0);
        fade.setOnMouseClicked(e -> {
            e.consume();
            Layer top = topLayer();
            if (top != null && top.isAutoHide()) {
                top.hide();
            }
        });
        getChildren().add(fade);
        LayerStack.getLayers().addListener((ListChangeListener<Layer>) c -> {
            while (c.next()) {
                for (Layer layer : c.getAddedSubList()) {
                    if (!getChildren().contains(layer)) {
                        getChildren().add(layer);
                    } else {
                        layer.toFront();
                    }
                    layer.setVisible(true);
                }
                if (c.wasRemoved()) {
                    // The layer still needs its parent right after it leaves the stack (it makes
                    // its parent mouse transparent), so it is taken out of the pane afterwards.
                    for (Layer layer : c.getRemoved()) {
                        Platform.runLater(() -> {
                            if (!LayerStack.getLayers().contains(layer)) {
                                getChildren().remove(layer);
                            }
                            update();
                        });
                    }
                }
            }
            update();
        });
    }

    private Layer topLayer() {
        ObservableList<Layer> layers = LayerStack.getLayers();
        return layers.isEmpty() ? null : layers.get(layers.size() - 1);
    }

    private void update() {
        Layer top = topLayer();
        setMouseTransparent(top == null);
        if (top == null) {
            fade.setVisible(false);
            fade.setOpacity(0);
            return;
        }
        // the fade sits just under the topmost layer
        getChildren().remove(fade);
        getChildren().add(Math.max(0, getChildren().indexOf(top)), fade);
        fade.setVisible(true);
        fade.setOpacity(Math.max(0, Math.min(1, top.getBackgroundFade())));
        fade.setMouseTransparent(!top.isAutoHide() && top.getBackgroundFade() <= 0);
    }
}
