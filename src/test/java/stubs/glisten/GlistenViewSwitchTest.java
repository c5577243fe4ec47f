/*
 * Tests view switching and dialogs of Glisten's MobileApplication on a running JavaFX toolkit. One
 * TwoViewApp is started once for the whole class and shared by every test. Each assertion that
 * touches the scene graph runs on the FX thread through onFx, which rethrows failures and times
 * out after ten seconds. The tests cover switching to a named view and back, a dialog whose
 * showAndWait returns the result a button set, and a dialog firing its shown event once.
 */
package stubs.glisten;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Views switched through the Glisten stand-in's MobileApplication, and a dialog's result. */
class GlistenViewSwitchTest {

    /**
     * Each factory returns the same instance every time, so the current view can be compared by
     * identity.
     */
    static class TwoViewApp extends MobileApplication {
        final View home = new View(new Label("home"));
        final View second = new View(new Label("second"));

        @Override
        public void init() {
            // HOME_VIEW is the view start shows first, which the first test relies on.
            addViewFactory(HOME_VIEW, () -> home);
            addViewFactory("second", () -> second);
        }
    }

    /**
     * Shared by all tests, and both written and read on the FX thread.
     */
    static TwoViewApp app;

    @BeforeAll
    static void startApp() throws Exception {
        CompletableFuture<Void> started = new CompletableFuture<>();
        // init and start both run on the FX thread, because start builds the stage.
        Runnable start = () -> {
            try {
                app = new TwoViewApp();
                app.init();
                app.start(new Stage());
                started.complete(null);
            } catch (Exception e) {
                started.completeExceptionally(e);
            }
        };
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running,
            // for instance started by another test class in the same JVM, and then the same job is
            // queued with runLater.
            Platform.startup(start);
        } catch (IllegalStateException alreadyStarted) {
            Platform.runLater(start);
        }
        // Waits for start to finish, or rethrows its failure, before any test runs.
        started.get(10, TimeUnit.SECONDS);
    }

    /**
     * Runs a job on the FX thread and waits up to ten seconds for its result; catching Throwable
     * makes a failed assertion inside the job, which is an Error, fail the calling test instead of
     * being lost on the FX thread, and calling it from the FX thread would wait on itself until
     * the timeout.
     */
    static <T> T onFx(java.util.concurrent.Callable<T> job) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void switchesToAnotherViewAndBack() throws Exception {
        onFx(() -> {
            assertSame(app.home, app.getView());
            assertTrue(app.home.isShowing());
            assertNotNull(app.home.getScene());
            // The app bar shares its scene with the current view.
            assertSame(app.home.getScene(), app.getAppBar().getScene());

            app.switchView("second");
            assertSame(app.second, app.getView());
            assertTrue(app.second.isShowing());
            assertFalse(app.home.isShowing());
            assertNotNull(app.second.getScene());
            // Switching away detaches the previous view from the scene.
            assertEquals(null, app.home.getScene());

            // Going back restores home from the history switchView kept.
            app.switchToPreviousView();
            assertSame(app.home, app.getView());
            assertTrue(app.home.isShowing());
            assertFalse(app.second.isShowing());
            assertNotNull(app.home.getScene());
            return null;
        });
    }

    @Test
    void dialogReturnsTheChosenResult() throws Exception {
        AtomicBoolean shownOnScreen = new AtomicBoolean();
        AtomicReference<Optional<String>> result = new AtomicReference<>();
        onFx(() -> {
            Dialog<String> dialog = new Dialog<>();
            dialog.setTitleText("Question");
            dialog.setContent(new Label("Go on?"));
            Button yes = new Button("Yes");
            yes.setOnAction(e -> {
                dialog.setResult("yes");
                dialog.hide();
            });
            dialog.getButtons().add(yes);
            // showAndWait blocks this FX call in a nested event loop, so the button is fired later
            // by a timer, which keeps running inside that loop.
            PauseTransition later = new PauseTransition(Duration.millis(300));
            later.setOnFinished(e -> {
                // Recorded just before the click, so it shows the dialog really was on screen with
                // its button in a scene.
                shownOnScreen.set(dialog.isShowing() && dialog.getScene() != null && yes.getScene() != null);
                // The handler sets the result before hiding, so showAndWait returns it.
                yes.fire();
            });
            later.play();
            result.set(dialog.showAndWait());
            assertFalse(dialog.isShowing());
            return null;
        });
        assertTrue(shownOnScreen.get());
        assertEquals(Optional.of("yes"), result.get());
    }

    @Test
    void aLayerFiresShownOnceWhenItsShowEnds() throws Exception {
        AtomicInteger shown = new AtomicInteger();
        Dialog<String> dialog = onFx(() -> {
            Dialog<String> d = new Dialog<>();
            d.setOnShown(e -> shown.incrementAndGet());
            // show returns at once, unlike showAndWait, so the dialog can be returned and hidden
            // later.
            d.show();
            return d;
        });
        // Gives the show time to end and the shown event to fire while the dialog stays open.
        Thread.sleep(500);
        onFx(() -> {
            dialog.hide();
            return null;
        });
        // The shown event fired once during the show, and hiding did not fire it again.
        assertEquals(1, shown.get());
    }
}
