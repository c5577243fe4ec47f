// Stand-in for Gluon Glisten's Toast: a short message shown near the bottom of the screen, over
// the view, for a while (two seconds unless set), then fading away.
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.application.MobileApplication;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.animation.SequentialTransition;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

public class Toast {

    public static final Duration LENGTH_SHORT = Duration.seconds(2);

    private String message;
    private Duration duration = LENGTH_SHORT;

    public Toast() {
    }

    public Toast(String message) {
        this.message = message;
    }

    public Toast(String message, Duration duration) {
        this.message = message;
        this.duration = duration;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Duration getDuration() {
        return duration;
    }

    public final void setDuration(Duration duration) {
        this.duration = duration;
    }

    /** Shows the message over the current view; may be called from any thread. */
    public void show() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::show);
            return;
        }
        MobileApplication app = MobileApplication.getInstance();
        // With no application, or a glass pane that has no parent, this stub only prints the
        // message to standard output and shows nothing on screen, unlike Glisten's Toast, which
        // shows the message over the view.
        if (app == null || app.getGlassPane().getParent() == null) {
            System.out.println("Toast: " + message);
            return;
        }
        Pane host = (Pane) app.getGlassPane().getParent();
        Label label = new Label(message);
        label.getStyleClass().add("toast");
        label.setWrapText(true);
        label.setMouseTransparent(true);
        label.setMaxWidth(320);
        StackPane.setAlignment(label, Pos.BOTTOM_CENTER);
        StackPane.setMargin(label, new Insets(0, 16, 48, 16));
        host.getChildren().add(label);
        FadeTransition fadeOut = new FadeTransition(Duration.millis(300), label);
        fadeOut.setToValue(0);
        SequentialTransition run = new SequentialTransition(new PauseTransition(duration == null ? LENGTH_SHORT : duration), fadeOut);
        run.setOnFinished(e -> host.getChildren().remove(label));
        run.play();
    }
}
