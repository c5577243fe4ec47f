// Stand-in for Gluon Glisten's PopupView: a small layer that shows its content just under its
// owner node (moved down by the vertical offset); a tap outside hides it.
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.Layer;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;

public class PopupView extends Layer {

    private final Node owner;
    private final ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");
    private final DoubleProperty verticalOffset = new SimpleDoubleProperty(this, "verticalOffset", 0) {
        @Override
        protected void invalidated() {
            requestLayout();
        }
    };

    public PopupView(Node owner) {
        this.owner = owner;
        getStyleClass().add("popup-view");
        setAutoHide(true);
        addEventHandler(LifecycleEvent.SHOWING, e -> {
            Node node = getContent();
            if (node != null) {
                node.getStyleClass().add("popup-view-content");
                node.setPickOnBounds(true);
                getChildren().setAll(node);
            }
        });
    }

    public final ObjectProperty<Node> contentProperty() {
        return content;
    }

    public final Node getContent() {
        return content.get();
    }

    public final void setContent(Node node) {
        content.set(node);
    }

    public final DoubleProperty verticalOffsetProperty() {
        return verticalOffset;
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        Node node = getContent();
        if (node == null || !getChildren().contains(node)) {
            return;
        }
        double x = 0, y = 0;
        if (owner != null && owner.getScene() != null && getScene() != null) {
            Bounds b = owner.localToScene(owner.getLayoutBounds());
            Point2D p = sceneToLocal(b.getMinX(), b.getMinY());
            x = p.getX();
            y = p.getY();
        }
        double w = Math.min(getWidth(), node.prefWidth(-1));
        double h = Math.min(getHeight(), node.prefHeight(w));
        y += verticalOffset.get();
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        node.resizeRelocate(x, y, w, h);
    }
}
