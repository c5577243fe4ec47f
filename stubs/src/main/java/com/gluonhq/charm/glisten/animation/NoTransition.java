// Stand-in for Gluon Glisten's NoTransition: a transition that changes nothing and ends at once
// (it lasts one millisecond, so that it still starts and stops like any other transition).
package com.gluonhq.charm.glisten.animation;

import javafx.animation.Transition;
import javafx.util.Duration;

public class NoTransition extends Transition {

    public NoTransition() {
        setCycleDuration(Duration.millis(1));
    }

    @Override
    protected void interpolate(double frac) {
    }
}
