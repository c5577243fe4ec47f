// Stand-in for Gluon Glisten's Dialog: a box with a title, content and a row of buttons, shown
// over the view on the glass pane (centred, or filling the screen when made full screen).
// showAndWait() blocks in a nested event loop until the dialog is hidden and returns the result
// set meanwhile (setResult), if any. Closing it runs the close request handler. A full-screen
// dialog has a close button before its title and closes on Escape (the device's back key).
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.layout.Layer;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import java.util.Optional;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * The layer holds the box only from showing onward, and layoutChildren either stretches the box
 * over the whole layer or centres it. A centred box is at least 280 wide, or its preferred width
 * if larger, but never wider or taller than the layer minus 32. showAndWait enters a nested event
 * loop keyed on this dialog, and the HIDDEN handler leaves it when the waiting flag is set, so the
 * caller resumes only once hiding ends in HIDDEN. hide runs the close request handler first, and
 * only while the dialog is showing.
 */
public class Dialog<T> extends Layer {

    private final boolean fullscreen;
    private final VBox box = new VBox();
    private final StackPane titlePane = new StackPane();
    private final StackPane contentPane = new StackPane();
    private final HBox buttonBar = new HBox(8);
    private final ObservableList<ButtonBase> buttons = FXCollections.observableArrayList();
    private final ObjectProperty<Node> title = new SimpleObjectProperty<Node>(this, "title") {
        @Override
        protected void invalidated() {
            titlePane.getChildren().setAll(get() == null ? new Node[0] : new Node[]{get()});
        }
    };
    private final ObjectProperty<Node> content = new SimpleObjectProperty<Node>(this, "content") {
        @Override
        protected void invalidated() {
            contentPane.getChildren().setAll(get() == null ? new Node[0] : new Node[]{get()});
        }
    };
    private final ObjectProperty<EventHandler<LifecycleEvent>> onCloseRequest = new SimpleObjectProperty<>(this, "onCloseRequest");
    private T result;
    private boolean waiting;

    public Dialog() {
        this(false);
    }

    public Dialog(boolean fullscreen) {
        this.fullscreen = fullscreen;
        getStyleClass().add("dialog-layer");
        box.getStyleClass().add("dialog");
        titlePane.getStyleClass().add("dialog-title-pane");
        contentPane.getStyleClass().add("dialog-content");
        buttonBar.getStyleClass().add("dialog-button-bar");
        buttonBar.setAlignment(Pos.CENTER_RIGHT);
        StackPane.setAlignment(titlePane, Pos.CENTER_LEFT);
        VBox.setVgrow(contentPane, Priority.ALWAYS);
        if (fullscreen) {
            HBox header = new HBox(8, MaterialDesignIcon.CLOSE.button(e -> hide()), titlePane);
            header.getStyleClass().add("dialog-header");
            header.setAlignment(Pos.CENTER_LEFT);
            HBox.setHgrow(titlePane, Priority.ALWAYS);
            box.getChildren().addAll(header, contentPane, buttonBar);
            addEventHandler(KeyEvent.KEY_PRESSED, e -> {
                if (e.getCode() == KeyCode.ESCAPE) {
                    e.consume();
                    hide();
                }
            });
            addEventHandler(LifecycleEvent.SHOWN, e -> box.requestFocus());
        } else {
            box.getChildren().addAll(titlePane, contentPane, buttonBar);
        }
        box.setPickOnBounds(true);
        box.setOnMouseClicked(e -> e.consume());
        buttons.addListener((ListChangeListener<ButtonBase>) c -> buttonBar.getChildren().setAll(buttons));
        setTitle(new Label());
        setBackgroundFade(fullscreen ? 0 : 0.5);
        setAutoHide(false);
        addEventHandler(LifecycleEvent.SHOWING, e -> getChildren().setAll(box));
        addEventHandler(LifecycleEvent.HIDDEN, e -> {
            if (waiting) {
                waiting = false;
                Platform.exitNestedEventLoop(this, null);
            }
        });
    }

    public Dialog(String titleText) {
        this(false);
        setTitleText(titleText);
    }

    // ------------------------------------------------------------ parts

    public final ObjectProperty<Node> titleProperty() {
        return title;
    }

    public final Node getTitle() {
        return title.get();
    }

    public final void setTitle(Node node) {
        title.set(node);
    }

    /** Shows the text as the title. */
    public final void setTitleText(String text) {
        Label label = new Label(text);
        label.getStyleClass().add("dialog-title");
        label.setWrapText(true);
        setTitle(label);
    }

    public final ObjectProperty<Node> contentProperty() {
        return content;
    }

    public final Node getContent() {
        return content.get();
    }

    public final void setContent(Node node) {
        content.set(node);
    }

    public final ObservableList<ButtonBase> getButtons() {
        return buttons;
    }

    public final ObjectProperty<EventHandler<LifecycleEvent>> onCloseRequestProperty() {
        return onCloseRequest;
    }

    public final EventHandler<LifecycleEvent> getOnCloseRequest() {
        return onCloseRequest.get();
    }

    public final void setOnCloseRequest(EventHandler<LifecycleEvent> handler) {
        onCloseRequest.set(handler);
    }

    // ------------------------------------------------------------ result

    public final void setResult(T value) {
        result = value;
    }

    public final T getResult() {
        return result;
    }

    // ------------------------------------------------------------ showing

    /**
     * Shows the dialog and waits until it is hidden; returns the result set by then. Outside a
     * point where a nested event loop may run, it only shows the dialog and returns the current
     * result.
     */
    public Optional<T> showAndWait() {
        if (isShowing()) {
            return Optional.ofNullable(result);
        }
        show();
        if (Platform.isFxApplicationThread() && Platform.canStartNestedEventLoop() && isShowing()
                && getScene() != null) {
            waiting = true;
            Platform.enterNestedEventLoop(this);
        }
        return Optional.ofNullable(result);
    }

    @Override
    public void hide() {
        if (isShowing()) {
            EventHandler<LifecycleEvent> handler = getOnCloseRequest();
            if (handler != null) {
                handler.handle(new LifecycleEvent(this, LifecycleEvent.HIDING));
            }
        }
        super.hide();
        requestLayout();
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        double w = getWidth(), h = getHeight();
        if (fullscreen) {
            box.resizeRelocate(0, 0, w, h);
        } else {
            double bw = Math.min(w - 32, Math.max(280, box.prefWidth(-1)));
            bw = Math.max(0, Math.min(bw, w));
            double bh = Math.min(h - 32, box.prefHeight(bw));
            bh = Math.max(0, bh);
            box.resizeRelocate(Math.round((w - bw) / 2), Math.round((h - bh) / 2), bw, bh);
        }
    }
}
