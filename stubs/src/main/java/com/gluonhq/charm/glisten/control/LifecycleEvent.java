// Stand-in for Gluon Glisten's LifecycleEvent: the event that views, layers and dialogs fire while
// they are shown and hidden (SHOWING, SHOWN, HIDING, HIDDEN).
package com.gluonhq.charm.glisten.control;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

public class LifecycleEvent extends Event {

    private static final long serialVersionUID = 1L;

    public static final EventType<LifecycleEvent> ANY = new EventType<>(Event.ANY, "LIFECYCLE");
    public static final EventType<LifecycleEvent> SHOWING = new EventType<>(ANY, "LIFECYCLE_SHOWING");
    public static final EventType<LifecycleEvent> SHOWN = new EventType<>(ANY, "LIFECYCLE_SHOWN");
    public static final EventType<LifecycleEvent> HIDING = new EventType<>(ANY, "LIFECYCLE_HIDING");
    public static final EventType<LifecycleEvent> HIDDEN = new EventType<>(ANY, "LIFECYCLE_HIDDEN");

    public LifecycleEvent(Object source, EventType<? extends LifecycleEvent> eventType) {
        super(source, source instanceof EventTarget ? (EventTarget) source : null, eventType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public EventType<? extends LifecycleEvent> getEventType() {
        return (EventType<? extends LifecycleEvent>) super.getEventType();
    }
}
