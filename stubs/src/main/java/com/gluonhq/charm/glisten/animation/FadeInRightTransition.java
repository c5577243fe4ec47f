// Stand-in for Gluon Glisten's FadeInRightTransition: fades the node in while it slides a little way in from the right.
package com.gluonhq.charm.glisten.animation;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.util.Duration;

public class FadeInRightTransition extends KeyFrameTransition {

    public FadeInRightTransition(Node node) {
        super(node, null);
        timeline = build(node);
    }

    private static Timeline build(Node node) {
        return new Timeline(
                new KeyFrame(Duration.millis(0), new KeyValue(node.opacityProperty(), 0, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 20, WEB_EASE)),
                new KeyFrame(Duration.millis(1000), new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 0, WEB_EASE)));
    }

    @Override
    protected void starting() {
        if (timeline == null) {
            timeline = build(node);
        }
        super.starting();
    }
}
