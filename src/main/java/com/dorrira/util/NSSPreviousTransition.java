package com.dorrira.util;

import com.gluonhq.charm.glisten.animation.FadeInLeftBigTransition;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.util.Duration;

/**
 * A transition which slides the node in from beyond the left edge of the
 * scene to its original position while keeping it fully opaque.
 */
public class NSSPreviousTransition extends FadeInLeftBigTransition {

    public NSSPreviousTransition(final Node node) {
        super(node);
        setCycleDuration(Duration.seconds(0.75));
        setDelay(Duration.seconds(0.1));
    }

    @Override
    protected void starting() {
        // Computed at start rather than in the constructor because it depends on the node's
        // current scene position. Example: scene x 50 and width 200 give -250, one full width past
        // the left edge.
        double startX = - node.localToScene(0, 0).getX() - node.getBoundsInParent().getWidth();
               
        // The timeline is replaced here, before super.starting() runs.
        timeline = new Timeline(
                new KeyFrame(Duration.millis(0),
                        new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), startX, WEB_EASE)
                ),
                new KeyFrame(Duration.millis(1000),
                        new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 0, WEB_EASE)
                ));
        
        super.starting();
    }
}
