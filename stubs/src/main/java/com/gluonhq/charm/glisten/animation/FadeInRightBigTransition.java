// Stand-in for Gluon Glisten's FadeInRightBigTransition: fades the node in while it slides in from far to the right.
package com.gluonhq.charm.glisten.animation;

import javafx.scene.Node;

public class FadeInRightBigTransition extends KeyFrameTransition {

    public FadeInRightBigTransition(Node node) {
        super(node, fadeInFrom(node, 2000));
    }
}
