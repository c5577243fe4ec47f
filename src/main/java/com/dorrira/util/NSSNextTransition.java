/*
 * Slides a node in from the right edge of its scene to its own position, at full opacity, by
 * replacing the inherited fade-in timeline when the transition starts.
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.animation.FadeInRightBigTransition;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.util.Duration;

public class NSSNextTransition extends FadeInRightBigTransition {
        public NSSNextTransition(Node node) {
            super(node);

            setCycleDuration(Duration.seconds(0.6));
            setDelay(Duration.seconds(0.0));
        }


    @Override
    protected void starting() {
        // Recomputed on every start so that the offset follows the node's current place and the
        // scene's width; for a scene 400 wide with the node at scene x 100, it starts 300 px to
        // the right.
        double x = node.getScene().getWidth() - node.localToScene(0, 0).getX();
        timeline = new Timeline(
                new KeyFrame(Duration.millis(0), new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(),x, WEB_EASE)),
                new KeyFrame(Duration.millis(1000), new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 0, WEB_EASE)));
        super.starting();
    }
}
