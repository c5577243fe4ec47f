// Stand-in for Gluon Glisten's View: the pane that makes up one screen (usable as an FXML root,
// with top/center/bottom regions). MobileApplication fires SHOWING/SHOWN when it switches to the
// view and HIDING/HIDDEN when it leaves it; the showing property follows them. A show transition
// factory, when set, animates the view in. Floating action buttons shown on the view float over it.
package com.gluonhq.charm.glisten.mvc;

import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;

import java.util.function.Function;

import javafx.animation.Transition;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

public class View extends BorderPane {

    private final ReadOnlyBooleanWrapper showing = new ReadOnlyBooleanWrapper(this, "showing", false);

    private final ObjectProperty<Function<View, Transition>> showTransitionFactory =
            new SimpleObjectProperty<>(this, "showTransitionFactory");

    public View() {
        getStyleClass().add("view");
        addEventHandler(LifecycleEvent.SHOWING, e -> showing.set(true));
        addEventHandler(LifecycleEvent.HIDDEN, e -> showing.set(false));
    }

    public View(Node content) {
        this();
        setCenter(content);
    }

    public final ReadOnlyBooleanProperty showingProperty() {
        return showing.getReadOnlyProperty();
    }

    public final boolean isShowing() {
        return showing.get();
    }

    public final ObjectProperty<Function<View, Transition>> showTransitionFactoryProperty() {
        return showTransitionFactory;
    }

    public final Function<View, Transition> getShowTransitionFactory() {
        return showTransitionFactory.get();
    }

    public final void setShowTransitionFactory(Function<View, Transition> factory) {
        showTransitionFactory.set(factory);
    }

    public final void setOnShowing(EventHandler<LifecycleEvent> handler) {
        setEventHandler(LifecycleEvent.SHOWING, handler);
    }

    public final void setOnShown(EventHandler<LifecycleEvent> handler) {
        setEventHandler(LifecycleEvent.SHOWN, handler);
    }

    public final void setOnHiding(EventHandler<LifecycleEvent> handler) {
        setEventHandler(LifecycleEvent.HIDING, handler);
    }

    public final void setOnHidden(EventHandler<LifecycleEvent> handler) {
        setEventHandler(LifecycleEvent.HIDDEN, handler);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        double w = getWidth(), h = getHeight();
        // A copy: toFront() below reorders the children.
        for (Node child : new java.util.ArrayList<>(getChildren())) {
            if (child instanceof FloatingActionButton && !child.isManaged()) {
                FloatingActionButton fab = (FloatingActionButton) child;
                fab.autosize();
                Pos pos = fab.getFloatingActionButtonHandler();
                double margin = 16;
                layoutInArea(fab, margin, margin, w - 2 * margin, h - 2 * margin, 0, null,
                        pos.getHpos() == null ? HPos.RIGHT : pos.getHpos(),
                        pos.getVpos() == null ? VPos.BOTTOM : pos.getVpos());
                fab.toFront();
            }
        }
    }
}
