/*
 * Scrolls a column of nodes upward through a clipped frame, over and over, with a linear
 * TranslateTransition. Each time the transition finishes it is restarted, and its start point, end
 * point and duration are recalculated from the current heights. Until the column has been laid out
 * with a height, it stays hidden and only a short 10 ms run plays, so the restarts keep checking
 * until a real scroll can be worked out.
 */
package com.dorrira.util;

import com.gluonhq.charm.glisten.control.Avatar;

import javafx.animation.Interpolator;
import javafx.animation.TranslateTransition;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class NSSMarqueeVBox {

    /**
     * Pixels per millisecond: the duration is the distance divided by this, so 0.1 means 10 ms per
     * pixel.
     */
    private static final double SPEED_FACTOR = 0.1;
    TranslateTransition transition;
    private VBox frameVBox;
    private VBox marqueeVBox;

    public NSSMarqueeVBox(VBox frameVBox, VBox labelsVBox) {
        this.frameVBox = frameVBox;
        this.marqueeVBox = labelsVBox;

        // Hide the marqueeVBox until it has been measured
        marqueeVBox.setVisible(false);
        marqueeVBox.setOpacity(0);

        // Initial location is below the frame
        marqueeVBox.setTranslateY(frameVBox.heightProperty().get());

        // Add the avatar
        Avatar avatar = new Avatar(1);
        avatar.setDisable(false);
        marqueeVBox.getChildren().add(avatar);

        // Build animation
        transition = new TranslateTransition(new Duration(10), marqueeVBox);
        transition.setInterpolator(Interpolator.LINEAR);
        transition.setCycleCount(1);

        transition.setOnFinished(new EventHandler<ActionEvent>() {
            @Override
            public void handle(final ActionEvent evt) {
                rerunAnimation();
            }
        });
        rerunAnimation();

        // The 50x50 size is replaced right away by bindings to the frame's size, so only the part
        // inside the frame is drawn.
        final Rectangle rectClip = new Rectangle(50, 50);
        rectClip.widthProperty().bind(frameVBox.widthProperty());
        rectClip.heightProperty().bind(frameVBox.heightProperty());
        frameVBox.setClip(rectClip);

    }
    /**
     * Stopping before recalculating lets the new from, to and duration values apply from the start
     * of the next run.
     */
    private void rerunAnimation() {
        transition.stop();
        recalculateTransitionVertical();
        transition.playFromStart();
    }

    private void recalculateTransitionVertical() {
        // can't calculate any transition until the marqueeVBox has a height
        if (marqueeVBox.heightProperty().get() > 0) {
            marqueeVBox.setVisible(true);
            marqueeVBox.setOpacity(1.0);
            ComponentUtils.transperentForNode(marqueeVBox);
            // The column ends just above the top of the frame, one full column height above its
            // own position.
            transition.setToY(-marqueeVBox.heightProperty().get());
            transition.setFromY(frameVBox.heightProperty().get() - 250);
            // With a frame height of 300 and a column maxY of 200, dist is 300 + 400 = 700, so the
            // duration is 700 / 0.1 = 7000 ms; the start Y would be 300 - 250 = 50.
            final double dist = frameVBox.heightProperty().get() + 2 * marqueeVBox.getBoundsInLocal().getMaxY();
            transition.setDuration(new Duration(dist / SPEED_FACTOR));
        }
    }
}
