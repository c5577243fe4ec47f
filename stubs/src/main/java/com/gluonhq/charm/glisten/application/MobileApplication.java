// Stand-in for Gluon Glisten's MobileApplication: the JavaFX Application that frames a mobile app.
// Subclasses register views and layers by name in init(); start() builds the scene (status bar and
// app bar on top, the current view in the centre, the glass pane with layers over it), calls
// postInit(scene) and opens the splash view (or the home view). switchView keeps a stack of the
// views left behind, and switchToPreviousView goes back through it; each switch resets the app bar.
package com.gluonhq.charm.glisten.application;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.control.NavigationDrawer;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.mvc.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.animation.Animation;
import javafx.animation.Transition;
import javafx.application.Application;
import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class MobileApplication extends Application {

    /** Name of the view opened at start when no splash view is registered. */
    public static final String HOME_VIEW = "home";
    /** Name of the view opened first at start, when registered. */
    public static final String SPLASH_VIEW = "splash";

    private static final String STYLE =
            ".root { -primary-swatch-500: #1976d2; }\n"
            + ".status-bar { -fx-min-height: 4; -fx-pref-height: 4; -fx-background-color: transparent; }\n"
            + ".status-bar:error { -fx-background-color: #d32f2f; }\n"
            + ".app-bar { -fx-background-color: -primary-swatch-500; -fx-padding: 4 8 4 8; -fx-spacing: 8; -fx-min-height: 48; }\n"
            + ".app-bar .title { -fx-text-fill: white; -fx-font-size: 16; }\n"
            + ".app-bar .button { -fx-text-fill: white; -fx-background-color: transparent; }\n"
            + ".view { -fx-background-color: white; }\n"
            + ".toast { -fx-background-color: #323232; -fx-text-fill: white; -fx-padding: 10 16 10 16; -fx-background-radius: 4; }\n"
            + ".dialog { -fx-background-color: white; -fx-padding: 16; -fx-spacing: 12; -fx-effect: dropshadow(gaussian, black, 10, 0, 0, 2); }\n"
            + ".dialog .dialog-title { -fx-font-size: 16; -fx-font-weight: bold; }\n"
            + ".floating-action-button { -fx-background-color: -primary-swatch-500; -fx-text-fill: white; -fx-background-radius: 28; -fx-min-width: 56; -fx-min-height: 56; }\n"
            + ".navigation-drawer-panel { -fx-background-color: white; -fx-pref-width: 300; -fx-effect: dropshadow(gaussian, black, 10, 0, 2, 0); }\n"
            + ".side-popup-view-content, .popup-view-content { -fx-background-color: white; -fx-effect: dropshadow(gaussian, black, 8, 0, 0, 1); }\n"
            + ".chip { -fx-background-color: #e0e0e0; -fx-background-radius: 16; -fx-padding: 4 10 4 10; -fx-spacing: 6; }\n";

    private static MobileApplication instance;

    private final Map<String, Supplier<View>> viewFactories = new HashMap<>();
    private final Map<String, View> views = new HashMap<>();
    private final Map<String, Supplier<? extends Layer>> layerFactories = new HashMap<>();
    private final Map<String, Layer> layers = new HashMap<>();
    private final Deque<String> viewStack = new ArrayDeque<>();

    private final AppBar appBar = new AppBar();
    private final NavigationDrawer drawer = new NavigationDrawer();
    private final GlassPane glassPane = new GlassPane();
    private final StatusBar statusBar = new StatusBar();
    private final StackPane viewHolder = new StackPane();

    private String currentViewName;
    private View currentView;

    public MobileApplication() {
        instance = this;
    }

    public static MobileApplication getInstance() {
        return instance;
    }

    /** Called once the scene is made, before the first view is shown. */
    public void postInit(Scene scene) {
    }

    @Override
    public void start(Stage stage) {
        BorderPane frame = new BorderPane();
        frame.setTop(new VBox(statusBar, appBar));
        frame.setCenter(viewHolder);
        StackPane root = new StackPane(frame, glassPane);
        Scene scene = new Scene(root, 360, 640);
        scene.getStylesheets().add("data:text/css;base64,"
                + Base64.getEncoder().encodeToString(STYLE.getBytes(StandardCharsets.UTF_8)));
        stage.setScene(scene);
        postInit(scene);
        if (viewFactories.containsKey(SPLASH_VIEW)) {
            switchView(SPLASH_VIEW, ViewStackPolicy.SKIP);
        } else {
            switchView(HOME_VIEW, ViewStackPolicy.SKIP);
        }
        stage.show();
    }

    // ---------------------------------------------------------------- views

    public void addViewFactory(String viewName, Supplier<View> supplier) {
        viewFactories.put(viewName, supplier);
        views.remove(viewName);
    }

    public boolean removeViewFactory(String viewName) {
        views.remove(viewName);
        return viewFactories.remove(viewName) != null;
    }

    /** The view now shown. */
    public View getView() {
        return currentView;
    }

    public Optional<View> switchView(String viewName) {
        return switchView(viewName, ViewStackPolicy.USE);
    }

    /**
     * Shows the named view (made by its factory the first time, then kept). With USE the view
     * left behind is pushed on the stack that switchToPreviousView goes back through.
     */
    public Optional<View> switchView(String viewName, ViewStackPolicy policy) {
        View next = retrieveView(viewName);
        if (next == null) {
            System.err.println("MobileApplication: no view registered as " + viewName);
            return Optional.empty();
        }
        if (next == currentView) {
            return Optional.of(next);
        }
        if (policy == ViewStackPolicy.USE && currentViewName != null) {
            viewStack.push(currentViewName);
        }
        doSwitch(viewName, next);
        return Optional.of(next);
    }

    /** Goes back to the view left last with ViewStackPolicy.USE. */
    public Optional<View> switchToPreviousView() {
        while (!viewStack.isEmpty()) {
            String name = viewStack.pop();
            View previous = retrieveView(name);
            if (previous != null && previous != currentView) {
                doSwitch(name, previous);
                return Optional.of(previous);
            }
        }
        return Optional.empty();
    }

    private View retrieveView(String viewName) {
        View view = views.get(viewName);
        if (view == null) {
            Supplier<View> factory = viewFactories.get(viewName);
            if (factory == null) {
                return null;
            }
            view = factory.get();
            if (view == null) {
                return null;
            }
            views.put(viewName, view);
        }
        return view;
    }

    private void doSwitch(String viewName, View next) {
        View old = currentView;
        if (old != null) {
            Event.fireEvent(old, new LifecycleEvent(old, LifecycleEvent.HIDING));
            viewHolder.getChildren().remove(old);
            Event.fireEvent(old, new LifecycleEvent(old, LifecycleEvent.HIDDEN));
        }
        currentView = next;
        currentViewName = viewName;
        // As in Glisten, the shared bar is reset for each view shown: emptied and shown again,
        // before the view fills or hides it.
        appBar.clear();
        appBar.setVisible(true);
        appBar.setManaged(true);
        Event.fireEvent(next, new LifecycleEvent(next, LifecycleEvent.SHOWING));
        next.setTranslateX(0);
        next.setOpacity(1);
        viewHolder.getChildren().setAll(next);
        Function<View, Transition> factory = next.getShowTransitionFactory();
        Transition transition = factory == null ? null : factory.apply(next);
        if (transition == null) {
            Event.fireEvent(next, new LifecycleEvent(next, LifecycleEvent.SHOWN));
        } else {
            transition.statusProperty().addListener((o, was, now) -> {
                if (now == Animation.Status.STOPPED && currentView == next) {
                    Event.fireEvent(next, new LifecycleEvent(next, LifecycleEvent.SHOWN));
                }
            });
            next.applyCss();
            next.layout();
            transition.play();
            if (transition.getStatus() == Animation.Status.STOPPED) {
                Event.fireEvent(next, new LifecycleEvent(next, LifecycleEvent.SHOWN));
            }
        }
    }

    // ---------------------------------------------------------------- layers

    public void addLayerFactory(String layerName, Supplier<? extends Layer> supplier) {
        layerFactories.put(layerName, supplier);
        layers.remove(layerName);
    }

    public boolean removeLayerFactory(String layerName) {
        Layer layer = layers.remove(layerName);
        if (layer != null && layer.isShowing()) {
            layer.hide();
        }
        return layerFactories.remove(layerName) != null;
    }

    /** Whether a layer is registered under this name. */
    public boolean isLayerPresent(String layerName) {
        return layerFactories.containsKey(layerName);
    }

    public void showLayer(String layerName) {
        Layer layer = layers.get(layerName);
        if (layer == null) {
            Supplier<? extends Layer> factory = layerFactories.get(layerName);
            if (factory == null) {
                System.err.println("MobileApplication: no layer registered as " + layerName);
                return;
            }
            layer = factory.get();
            if (layer == null) {
                return;
            }
            layers.put(layerName, layer);
        }
        layer.show();
    }

    public void hideLayer(String layerName) {
        Layer layer = layers.get(layerName);
        if (layer != null && layer.isShowing()) {
            layer.hide();
        }
    }

    // ---------------------------------------------------------------- frame parts

    public AppBar getAppBar() {
        return appBar;
    }

    public NavigationDrawer getDrawer() {
        return drawer;
    }

    public GlassPane getGlassPane() {
        return glassPane;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    /** Shows a short message over the view, as a toast. */
    public void showMessage(String message) {
        new Toast(message).show();
    }
}
