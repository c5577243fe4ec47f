package com.dorrira;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import stubserver.StubServer;

/**
 * Test helper: starts a program as JavaFX would against the stand-in server (started in-process on a
 * free loopback port), logs in through the login screen, and reads what the screens show.
 */
public final class AppHarness implements AutoCloseable {

    public final StubServer server;
    public final MobileApplication app;
    private final Stage stage;
    /** The last view that the program finished showing (its SHOWN event). */
    private volatile Object shownView;

    private AppHarness(StubServer server, MobileApplication app, Stage stage) {
        this.server = server;
        this.app = app;
        this.stage = stage;
    }

    /** Starts the stand-in server and the program, and waits for its login screen. */
    public static AppHarness start(Supplier<MobileApplication> program) throws Exception {
        toolkit();
        // As first installed: a home of its own with no stored settings (the remembered login), and
        // nothing of an earlier login in memory.
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("home").toString());
        StubServer server = new StubServer(0, StubServer.loadSeed());
        server.start();
        // The program's built-in address (before login) points at the stand-in, as README's setting does.
        System.setProperty("connect.url", "http://127.0.0.1:" + server.getPort());
        AppHarness harness = launch(server, program);
        harness.waitFor("the login screen", () -> harness.find("#loginButton") != null);
        return harness;
    }

    public static void toolkit() throws Exception {
        CompletableFuture<Void> started = new CompletableFuture<>();
        try {
            Platform.startup(() -> started.complete(null));
        } catch (IllegalStateException alreadyStarted) {
            started.complete(null);
        }
        started.get(10, TimeUnit.SECONDS);
        Platform.setImplicitExit(false);
    }

    /** The host as a user types it in the login screen's host field. */
    public String host() {
        return "127.0.0.1:" + server.getPort();
    }

    /**
     * Fills the login screen and presses its button, once the screen is shown: when its show
     * transition ends, the screen puts the remembered login in its fields.
     */
    public void login(String user, String password) throws Exception {
        waitForShown("the login screen");
        type("#loginHostAddressTexField", host());
        type("#loginUserNameTextField", user);
        type("#loginPasswordTextField", password);
        click("#loginButton");
    }

    /** Waits until the current view has ended its show transition (its SHOWN event). */
    public void waitForShown(String what) throws Exception {
        waitFor(what + " shown", () -> {
            try {
                return shownView == view();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Logs in as the seeded admin and waits for the home screen. */
    public void loginAsAdmin() throws Exception {
        login("admin", "123456");
        waitFor("the home screen", () -> find("#loginButton") == null);
    }

    /**
     * Closes the program and starts it again against the same stand-in server, as a new process of
     * it would start: what it stored stays, what it held in memory is gone. Waits for no screen.
     */
    public AppHarness restart(Supplier<MobileApplication> program) throws Exception {
        fx(() -> {
            stage.close();
            return null;
        });
        return launch(server, program);
    }

    /** Starts the program against the stand-in server as a new process of it starts. */
    private static AppHarness launch(StubServer server, Supplier<MobileApplication> program) throws Exception {
        newProcess();
        MobileApplication app = program.get();
        app.init();
        AppHarness harness = new AppHarness(server, app, fx(Stage::new));
        fx(() -> {
            harness.stage.addEventFilter(LifecycleEvent.SHOWN, e -> harness.shownView = e.getTarget());
            app.start(harness.stage);
            return null;
        });
        return harness;
    }

    /** The login that checkLogin reads at the start, and its outcome, as a new process has them. */
    private static void newProcess() {
        for (String key : java.util.List.of("url", "username", "password", "usersessionid", "userfullname")) {
            com.dorrira.service.cache.memory.ServiceCache.CACHE_PARAM.put(key, "");
        }
        com.dorrira.documentmanager.DocumentManager.noLogin = "true";
        // The general program's id, which the tax program replaces when it starts.
        com.dorrira.documentmanager.DocumentManager.APP_ID = "com.dorrira.documentmanager";
        com.dorrira.documentmanager.DocumentManager.IS_PREVIOUSLY_LOGGGED_IN = false;
        com.dorrira.documentmanager.DocumentManager.OBSERVABLELIST_ACCOUNT.clear();
        // Without the search screens of an earlier program (the tax one searches when the drawer sets it).
        com.dorrira.navigation.views.DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_SEARCH = new javafx.beans.property.SimpleBooleanProperty(false);
    }

    /** Starts the stand-in server and the program, and logs in as the seeded admin. */
    public static AppHarness loggedIn(Supplier<MobileApplication> program) throws Exception {
        AppHarness harness = start(program);
        try {
            harness.loginAsAdmin();
        } catch (Exception | AssertionError e) {
            harness.close();
            throw e;
        }
        return harness;
    }

    public void type(String selector, String text) throws Exception {
        fx(() -> {
            ((TextInputControl) require(selector)).setText(text);
            return null;
        });
    }

    /** Presses a node as a finger does: the app listens to mouse releases and clicks. */
    public void click(String selector) throws Exception {
        tap(fx(() -> require(selector)));
    }

    /** Switches views as the drawer and the screens do. */
    public void open(String viewName) throws Exception {
        fx(() -> {
            com.dorrira.util.HelpSwitchView.prepareEventGoToNext(viewName);
            return null;
        });
    }

    public View view() throws Exception {
        return fx(app::getView);
    }

    /** The first node matching the selector in the shown view or the layers over it, or null. */
    public Node find(String selector) {
        try {
            return fx(() -> stage.getScene() == null ? null : stage.getScene().getRoot().lookup(selector));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every node matching the selector in the shown view or the layers over it, in scene order. */
    public java.util.List<Node> findAll(String selector) throws Exception {
        return fx(() -> new java.util.ArrayList<>(stage.getScene().getRoot().lookupAll(selector)));
    }

    /** The first visible label or button showing exactly this text, or null. */
    public Node findText(String text) throws Exception {
        return fx(() -> findText(stage.getScene().getRoot(), text));
    }

    private static Node findText(Node node, String text) {
        if (!node.isVisible()) {
            return null;
        }
        if (node instanceof javafx.scene.control.Labeled && text.equals(((javafx.scene.control.Labeled) node).getText())) {
            return node;
        }
        if (node instanceof javafx.scene.Parent) {
            for (Node child : ((javafx.scene.Parent) node).getChildrenUnmodifiable()) {
                Node found = findText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses the given node with mouse events only, as a finger does, so a shown button fires once,
     * through its own behaviour.
     */
    public void tap(Node node) throws Exception {
        afterPulses();
        fx(() -> {
            for (javafx.event.EventType<MouseEvent> type : java.util.List.of(MouseEvent.MOUSE_PRESSED,
                    MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
                Event.fireEvent(node, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                        false, false, true, false, false, true, false, true, null));
            }
            return null;
        });
    }

    /**
     * Off the FX thread, waits two pulses: a layer (dialog, alert) ignores a hide while its show
     * transition runs, and that ends on a later pulse than the one that shows the layer's buttons,
     * so a finger comes after both.
     */
    public static void afterPulses() throws Exception {
        if (Platform.isFxApplicationThread()) {
            return;
        }
        java.util.concurrent.CountDownLatch pulses = new java.util.concurrent.CountDownLatch(2);
        javafx.animation.AnimationTimer timer = new javafx.animation.AnimationTimer() {
            @Override
            public void handle(long now) {
                pulses.countDown();
            }
        };
        fx(() -> {
            timer.start();
            return null;
        });
        pulses.await(20, TimeUnit.SECONDS);
        fx(() -> {
            timer.stop();
            return null;
        });
    }

    private Node require(String selector) {
        Node node = stage.getScene().getRoot().lookup(selector);
        if (node == null) {
            throw new IllegalStateException("no node " + selector + " on screen");
        }
        return node;
    }

    public void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static <T> T fx(Callable<T> work) throws Exception {
        if (Platform.isFxApplicationThread()) {
            return work.call();
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    @Override
    public void close() throws Exception {
        fx(() -> {
            stage.close();
            return null;
        });
        server.stop();
    }
}
