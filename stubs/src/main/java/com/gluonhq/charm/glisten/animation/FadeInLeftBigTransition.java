// Stand-in for Gluon Glisten's FadeInLeftBigTransition: fades the node in while it slides in from far to the left.
package com.gluonhq.charm.glisten.animation;

import javafx.scene.Node;

public class FadeInLeftBigTransition extends KeyFrameTransition {

    public FadeInLeftBigTransition(Node node) {
        super(node, fadeInFrom(node, -2000));
    }
}
