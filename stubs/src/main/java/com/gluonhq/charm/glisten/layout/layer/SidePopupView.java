// Stand-in for Gluon Glisten's SidePopupView: a layer whose content slides in from one side of the
// screen (the left unless given) and sits against it; a modal one darkens the view behind it. A
// tap outside the content hides it.
package com.gluonhq.charm.glisten.layout.layer;

import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.layout.Layer;

import javafx.animation.Transition;
import javafx.animation.TranslateTransition;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.util.Duration;

public class SidePopupView extends Layer {

    private final Node content;
    private final Side side;

    public SidePopupView(Node content) {
        this(content, Side.LEFT, false);
    }

    public SidePopupView(Node content, Side side, boolean modal) {
        this.content = content;
        this.side = side == null ? Side.LEFT : side;
        getStyleClass().add("side-popup-view");
        content.getStyleClass().add("side-popup-view-content");
        setBackgroundFade(modal ? 0.5 : 0);
        setAutoHide(true);
        // taps on the content itself stay with it
        content.setPickOnBounds(true);
        addEventHandler(LifecycleEvent.SHOWING, e -> getChildren().setAll(content));
        setShowTransitionFactory(layer -> slide(true));
        setHideTransitionFactory(layer -> slide(false));
    }

    private Transition slide(boolean in) {
        double w = content.getLayoutBounds().getWidth();
        double h = content.getLayoutBounds().getHeight();
        if (w <= 0 || h <= 0) {
            layoutChildren();
            w = content.getLayoutBounds().getWidth();
            h = content.getLayoutBounds().getHeight();
        }
        TranslateTransition t = new TranslateTransition(Duration.millis(200), content);
        double offX = 0, offY = 0;
        switch (side) {
            case LEFT: offX = -w; break;
            case RIGHT: offX = w; break;
            case TOP: offY = -h; break;
            default: offY = h; break;
        }
        t.setFromX(in ? offX : 0);
        t.setToX(in ? 0 : offX);
        t.setFromY(in ? offY : 0);
        t.setToY(in ? 0 : offY);
        return t;
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        double w = getWidth(), h = getHeight();
        switch (side) {
            case LEFT:
            case RIGHT: {
                double cw = Math.min(w, content.prefWidth(h));
                content.resize(cw, h);
                content.relocate(side == Side.LEFT ? 0 : w - cw, 0);
                break;
            }
            default: {
                double ch = Math.min(h, content.prefHeight(w));
                content.resize(w, ch);
                content.relocate(0, side == Side.TOP ? 0 : h - ch);
                break;
            }
        }
    }
}
