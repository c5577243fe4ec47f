package com.gluonhq.charm.glisten.layout;

import com.gluonhq.charm.glisten.animation.NoTransition;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.impl.charm.glisten.layout.LayerStack;

import java.util.Optional;
import java.util.function.Function;

import javafx.animation.Animation;
import javafx.animation.Transition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.layout.Pane;

/**
 * <p>A pane that is shown on top of the application content, using configurable
 * show and hide transitions and firing lifecycle events while doing so.</p>
 */
public class  Layer extends Pane {

    private boolean showPending;
    private boolean hidePending;
    private Transition showTransition;
    private Transition hideTransition;

    /**
     * Setting this to false is the only path that clears the children, removes this layer from the
     * LayerStack and fires HIDDEN. The hide transition's listener triggers it when that transition
     * stops.
     */
    private final BooleanProperty showing = new SimpleBooleanProperty(Layer.this, "showing", false) {
        @Override protected void invalidated() {
            if (get() == false) {
                getChildren().clear();
                ObservableList<Layer> layers = LayerStack.getLayers();
                layers.remove(Layer.this);
                Event.fireEvent(Layer.this, new LifecycleEvent(Layer.this, LifecycleEvent.HIDDEN));
                // Makes the topmost remaining layer visible again after this one leaves the stack.
                // An empty stack is left as is.
                if (layers.isEmpty() == false) {
                    layers.get(layers.size()-1).setVisible(true);
                }
            }
            // Setting this to true fires nothing: SHOWN comes from the show transition's listener
            // when that transition stops.
        }
    };
    public final ReadOnlyBooleanProperty showingProperty() { return showing; }
    public final boolean isShowing() { return showing.get(); }

    /**
     * Determines whether the Layer will be closed on a tap outside the bounds of the Layer.
     */
    private final BooleanProperty autoHide = new SimpleBooleanProperty(this, "autoHide", true);
    public final BooleanProperty autoHideProperty() { return autoHide; }
    public final boolean isAutoHide() { return autoHide.get(); }
    public final void setAutoHide(boolean autoHide) { this.autoHide.set(autoHide); }


    /**
     * Factory for the Transition that will be used to show the Layer.
     */
    private final ObjectProperty<Function<Layer, Transition>> showTransitionFactory =
            new SimpleObjectProperty<>(this, "showTransitionFactory");
    public final ObjectProperty<Function<Layer,Transition>> showTransitionFactoryProperty() { return showTransitionFactory; }
    public final Function<Layer, Transition> getShowTransitionFactory() { return showTransitionFactory.get(); }
    public final void setShowTransitionFactory(Function<Layer,Transition> transitionFactory) { this.showTransitionFactory.set(transitionFactory); }
    

    /**
     * Factory for the Transition that will be used to hide the Layer.
     */
     private final ObjectProperty<Function<Layer, Transition>> hideTransitionFactory =
            new SimpleObjectProperty<>(this, "hideTransitionFactory");
    public final ObjectProperty<Function<Layer,Transition>> hideTransitionFactoryProperty() { return hideTransitionFactory; }
    public final Function<Layer,Transition> getHideTransitionFactory() { return hideTransitionFactory.get(); }
    public final void setHideTransitionFactory(Function<Layer,Transition> transitionFactory) { this.hideTransitionFactory.set(transitionFactory); }
    
    
    
    /**
     * The level to fade the Layers underneath the Layer (0-1). For 0, no fading should occur.
     */
    private final DoubleProperty backgroundFade = new SimpleDoubleProperty(0);
    public final DoubleProperty backgroundFadeProperty() { return backgroundFade; }
    /**
     * The 0-1 range is not enforced; any double is stored as given.
     */
    public final void setBackgroundFade(double backgroundFade) { this.backgroundFade.set(backgroundFade); }
    public final double getBackgroundFade() { return backgroundFade.get(); }

    private final ObjectProperty<EventHandler<LifecycleEvent>> onShowing = new ObjectPropertyBase<EventHandler<LifecycleEvent>>() {
        @Override protected void invalidated() {
            // Each setter keeps a single handler for its event type in place of the previous one.
            // Setting null removes it.
            setEventHandler(LifecycleEvent.SHOWING, get());
        }

        @Override public Object getBean() {
            return Layer.this;
        }

        @Override public String getName() {
            return "onShowing";
        }
    };
    public final ObjectProperty<EventHandler<LifecycleEvent>> onShowingProperty() { 
       return onShowing; 
    }
    public final void setOnShowing(EventHandler<LifecycleEvent> value) { onShowing.set(value); }
    public final EventHandler<LifecycleEvent> getOnShowing() { return onShowing.get(); }

    private final ObjectProperty<EventHandler<LifecycleEvent>> onShown = new ObjectPropertyBase<EventHandler<LifecycleEvent>>() {
        @Override protected void invalidated() {
            setEventHandler(LifecycleEvent.SHOWN, get());
        }

        @Override public Object getBean() {
            return Layer.this;
        }

        @Override public String getName() {
            return "onShown";
        }
    };
    public final ObjectProperty<EventHandler<LifecycleEvent>> onShownProperty() { 
       return onShown; 
    }
    public final void setOnShown(EventHandler<LifecycleEvent> value) { onShown.set(value); }
    public final EventHandler<LifecycleEvent> getOnShown() { return onShown.get(); }

    private final ObjectProperty<EventHandler<LifecycleEvent>> onHiding = new ObjectPropertyBase<EventHandler<LifecycleEvent>>() {
        @Override protected void invalidated() {
            setEventHandler(LifecycleEvent.HIDING, get());
        }

        @Override public Object getBean() {
            return Layer.this;
        }

        @Override public String getName() {
            return "onHiding";
        }
    };
    public final ObjectProperty<EventHandler<LifecycleEvent>> onHidingProperty() { 
       return onHiding; 
    }
    public final void setOnHiding(EventHandler<LifecycleEvent> value) { onHiding.set(value); }
    public final EventHandler<LifecycleEvent> getOnHiding() { return onHiding.get(); }
    
    private final ObjectProperty<EventHandler<LifecycleEvent>> onHidden = new ObjectPropertyBase<EventHandler<LifecycleEvent>>() {
        @Override protected void invalidated() {
            setEventHandler(LifecycleEvent.HIDDEN, get());
        }

        @Override public Object getBean() {
            return Layer.this;
        }

        @Override public String getName() {
            return "onHidden";
        }
    };
    public final ObjectProperty<EventHandler<LifecycleEvent>> onHiddenProperty() { 
       return onHidden; 
    }
    public final void setOnHidden(EventHandler<LifecycleEvent> value) { onHidden.set(value); }
    public final EventHandler<LifecycleEvent> getOnHidden() { return onHidden.get(); }

    /**
     * Create a new Layer instance.
     */
    public Layer() {
        // Only the painted shapes of children take mouse events. Taps on the layer's empty area
        // pass through to the nodes below.
        setPickOnBounds(false);
    }
    
    /**
     * Shows the Layer. This will first check whether the layer is not already showing, not in transition.
     * A showing LifecycleEvent will be fired, the layer is added to the layer list and marked as showing.
     * The showing animation is created and started on the next layout pass.
     * After the animation has finished, a shown event will be fired.
     */
    public void show() {
        // Only continue if we are not showing and not in a transition.
        if (isShowing() || isTransitioning()) {
            return;
        }
        Event.fireEvent(Layer.this, new LifecycleEvent(Layer.this, LifecycleEvent.SHOWING));

        // The show transition is built in the next layoutChildren call, not here. That call clears
        // this flag.
        showPending = true;

        ObservableList<Layer> layers = LayerStack.getLayers();
        // The contains check keeps the layer from being added to the stack twice.
        if (!layers.contains(this)) {
            layers.add(this);
        }

        showing.setValue(true);
    }

    /**
     * Closes the Layer. This will first check whether the layer is not already closed and not in a transition.
     * A hiding LifecycleEvent will be fired and requestLayout called.
     * The hiding animation is created and started on the next layout pass.
     * After the animation has finished, a hidden event will be fired.
     */
    public void hide() {
        // Only continue if we are showing and not transitioning.
        if (!isShowing() || isTransitioning()) {
            return;
        }

        // Like showPending, this defers building the hide transition to the next layoutChildren
        // call, which requestLayout schedules.
        hidePending = true;

        Event.fireEvent(Layer.this, new LifecycleEvent(Layer.this, LifecycleEvent.HIDING));
        // Rerun layout.
        requestLayout();
    }

    @Override public void layoutChildren() {
        if (showPending) {
            // The flag is cleared before the transition is built, so a later layout pass does not
            // start a second one.
            showPending = false;
            // If no factory is set, or the factory returns null, an empty Optional falls back to
            // NoTransition. The factory is called afresh for every show.
            showTransition = Optional.ofNullable(getShowTransitionFactory())
                    .map(sh -> this.createShowTransition(sh))
                    .orElse(new NoTransition());
            showTransition.statusProperty().addListener(new ChangeListener<Animation.Status>() {
                @Override public void changed(ObservableValue<? extends Animation.Status> ov, Animation.Status oldValue, Animation.Status newValue) {
                    // A stop that comes straight from PAUSED does not fire SHOWN. Only a
                    // transition that was running or finished does.
                    if (newValue == Animation.Status.STOPPED && oldValue != Animation.Status.PAUSED) {
                        Event.fireEvent(Layer.this, new LifecycleEvent(Layer.this, LifecycleEvent.SHOWN));
                    }
                }
            });
            showTransition.play();
        }
        if (hidePending) {
            hidePending = false;
            hideTransition = Optional.ofNullable(getHideTransitionFactory())
                    .map(sh -> this.createHideTransition(sh))
                    .orElse(new NoTransition());
            hideTransition.statusProperty().addListener(new ChangeListener<Animation.Status>() {
                @Override public void changed(ObservableValue<? extends Animation.Status> ov, Animation.Status oldValue, Animation.Status newValue) {
                    // Any stop ends the hide, including a manual stop(). Setting showing to false
                    // runs its invalidated logic: children cleared, the layer removed from the
                    // stack, HIDDEN fired.
                    if (newValue == Animation.Status.STOPPED) {
                        showing.setValue(false);
                        ((Pane)getParent()).setMouseTransparent(true);
                        setMouseTransparent(false);
                        setVisible(false);
                    }
                }
            });
            hideTransition.play();
        }
    }
    
    private Transition createShowTransition(Function<Layer, Transition> trf) {
        return trf.apply(this);
    }
    
    private Transition createHideTransition(Function<Layer, Transition> trf) {
        return trf.apply(this);
    }    
    
    /**
     * Only RUNNING counts as transitioning. A paused transition does not block show() or hide().
     */
    private boolean isTransitioning() {
        return (showTransition != null && showTransition.getStatus() == Animation.Status.RUNNING) ||
                (hideTransition != null && hideTransition.getStatus() == Animation.Status.RUNNING);
    }
}
