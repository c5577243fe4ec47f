// Part of the stand-in for Gluon Glisten's animations: the common base of the named transitions.
// Each one animates its node with a timeline of key frames; subclasses may build a new timeline
// in starting() (before calling super.starting()). WEB_EASE is the usual ease-in-out curve.
package com.gluonhq.charm.glisten.animation;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.animation.Transition;
import javafx.scene.Node;
import javafx.util.Duration;

public abstract class KeyFrameTransition extends Transition {

    public static final Interpolator WEB_EASE = Interpolator.SPLINE(0.25, 0.1, 0.25, 1);

    protected final Node node;
    protected Timeline timeline;

    protected KeyFrameTransition(Node node, Timeline timeline) {
        this.node = node;
        this.timeline = timeline;
        setCycleDuration(Duration.seconds(1));
        setInterpolator(Interpolator.LINEAR);
        statusProperty().addListener((o, was, now) -> {
            if (was == Animation.Status.STOPPED && now == Animation.Status.RUNNING) {
                starting();
            } else if (now == Animation.Status.STOPPED) {
                stopping();
            }
        });
    }

    /** A timeline that fades the node in while it slides from translateX x to 0, in one second. */
    protected static Timeline fadeInFrom(Node node, int x) {
        return new Timeline(
                new KeyFrame(Duration.millis(0), new KeyValue(node.opacityProperty(), 0, WEB_EASE),
                        new KeyValue(node.translateXProperty(), x, WEB_EASE)),
                new KeyFrame(Duration.millis(1000), new KeyValue(node.opacityProperty(), 1, WEB_EASE),
                        new KeyValue(node.translateXProperty(), 0, WEB_EASE)));
    }

    /** Called as the transition starts. */
    protected void starting() {
    }

    /** Called once the transition has stopped. */
    protected void stopping() {
    }

    @Override
    protected void interpolate(double frac) {
        if (timeline != null) {
            timeline.jumpTo(timeline.getTotalDuration().multiply(frac));
        }
    }
}
