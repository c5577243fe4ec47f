// Stand-in for Gluon Glisten's SplashView: a view that shows its content for a while once shown,
// with no app bar, then switches to the named next view (the splash is not kept for going back).
package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.application.ViewStackPolicy;
import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.util.Duration;

public class SplashView extends View {

    public SplashView(String nextView, Node content, Duration duration) {
        super(content);
        getStyleClass().add("splash-view");
        // A splash shows no app bar.
        addEventHandler(LifecycleEvent.SHOWING, e -> {
            MobileApplication.getInstance().getAppBar().setVisible(false);
            MobileApplication.getInstance().getAppBar().setManaged(false);
        });
        addEventHandler(LifecycleEvent.SHOWN, e -> {
            Runnable next = () -> {
                if (isShowing()) {
                    MobileApplication.getInstance().switchView(nextView, ViewStackPolicy.SKIP);
                }
            };
            if (duration == null || duration.toMillis() <= 0) {
                Platform.runLater(next);
            } else {
                PauseTransition pause = new PauseTransition(duration);
                pause.setOnFinished(f -> next.run());
                pause.play();
            }
        });
    }
}
