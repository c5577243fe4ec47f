// Stand-in for Gluon Glisten's FadeInRightTransition: fades the node in while it slides a little way in from the right.
package com.gluonhq.charm.glisten.animation;

import javafx.scene.Node;

public class FadeInRightTransition extends KeyFrameTransition {

    public FadeInRightTransition(Node node) {
        super(node, fadeInFrom(node, 20));
    }
}
