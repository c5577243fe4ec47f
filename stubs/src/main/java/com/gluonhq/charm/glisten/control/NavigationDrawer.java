// Stand-in for Gluon Glisten's NavigationDrawer: the side panel that slides over the view from the
// left when opened; its items are the nodes stacked in the panel. A tap beside it closes it.
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.layout.Layer;

import javafx.animation.Transition;
import javafx.animation.TranslateTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class NavigationDrawer extends Layer {

    private final VBox panel = new VBox();
    private final ObservableList<Node> items = FXCollections.observableArrayList();
    private final BooleanProperty open = new SimpleBooleanProperty(this, "open", false) {
        @Override
        protected void invalidated() {
            if (get()) {
                show();
            } else {
                hide();
            }
        }
    };

    public NavigationDrawer() {
        getStyleClass().add("navigation-drawer");
        panel.getStyleClass().add("navigation-drawer-panel");
        setBackgroundFade(0.5);
        items.addListener((ListChangeListener<Node>) c -> {
            panel.getChildren().setAll(items);
            for (Node item : items) {
                VBox.setVgrow(item, Priority.ALWAYS);
            }
        });
        setShowTransitionFactory(layer -> slide(-panelWidth(), 0));
        setHideTransitionFactory(layer -> slide(0, -panelWidth()));
        addEventHandler(LifecycleEvent.SHOWING, e -> getChildren().setAll(panel));
        showingProperty().addListener((o, was, now) -> open.set(now));
    }

    private double panelWidth() {
        return Math.max(panel.getWidth(), panel.prefWidth(-1));
    }

    private Transition slide(double from, double to) {
        TranslateTransition t = new TranslateTransition(Duration.millis(200), panel);
        t.setFromX(from);
        t.setToX(to);
        return t;
    }

    public final ObservableList<Node> getItems() {
        return items;
    }

    public final BooleanProperty openProperty() {
        return open;
    }

    public final boolean isOpen() {
        return open.get();
    }

    public void open() {
        open.set(true);
        show();
    }

    public void close() {
        open.set(false);
        hide();
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        double w = Math.min(getWidth(), Math.max(300, panel.prefWidth(-1)));
        panel.resizeRelocate(0, 0, w, getHeight());
    }
}
