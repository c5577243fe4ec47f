// Stand-in for Gluon Glisten's BounceInRightTransition: the node comes in from the right, overshoots a little and settles.
package com.gluonhq.charm.glisten.animation;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.util.Duration;

public class BounceInRightTransition extends KeyFrameTransition {

    public BounceInRightTransition(Node node) {
        super(node, build(node));
    }

    private static Timeline build(Node node) {
        return new Timeline(
                new KeyFrame(Duration.millis(0), new KeyValue(node.opacityProperty(), 0, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 2000, WEB_EASE)),
                new KeyFrame(Duration.millis(600), new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), -30, WEB_EASE)),
                new KeyFrame(Duration.millis(800), new KeyValue(node.translateXProperty(), 10, WEB_EASE)),
                new KeyFrame(Duration.millis(1000), new KeyValue(node.translateXProperty(), 0, WEB_EASE)));
    }
}
