package com.dorrira.documentmanager;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import javafx.application.Platform;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts each program as JavaFX would (init, then start, which calls postInit) and waits for its
 * splash to hand over to the login screen.
 */
class ProgramStartTest {

    @BeforeAll
    static void toolkit() throws Exception {
        CompletableFuture<Void> started = new CompletableFuture<>();
        try {
            Platform.startup(() -> started.complete(null));
        } catch (IllegalStateException alreadyStarted) {
            started.complete(null);
        }
        started.get(10, TimeUnit.SECONDS);
        Platform.setImplicitExit(false);
    }

    @Test
    void documentManagerStartsToItsLoginScreen() throws Exception {
        assertStartsToLogin(DocumentManager::new);
    }

    @Test
    void taxProgramStartsToItsLoginScreen() throws Exception {
        assertStartsToLogin(DocumentApplication::new);
    }

    private static void assertStartsToLogin(Supplier<MobileApplication> program) throws Exception {
        MobileApplication app = program.get();
        app.init();
        CompletableFuture<Stage> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                Stage stage = new Stage();
                app.start(stage);
                shown.complete(stage);
            } catch (Throwable e) {
                shown.completeExceptionally(e);
            }
        });
        Stage stage = shown.get(20, TimeUnit.SECONDS);
        try {
            long end = System.currentTimeMillis() + 20_000;
            View view = null;
            while (System.currentTimeMillis() < end) {
                CompletableFuture<View> current = new CompletableFuture<>();
                Platform.runLater(() -> current.complete(app.getView()));
                view = current.get(5, TimeUnit.SECONDS);
                if (view != null && view.lookup("#loginButton") != null) {
                    break;
                }
                Thread.sleep(200);
            }
            assertNotNull(view, "no view shown");
            assertTrue(view.lookup("#loginButton") != null, "the login screen was not reached");
        } finally {
            Platform.runLater(stage::close);
        }
    }
}
