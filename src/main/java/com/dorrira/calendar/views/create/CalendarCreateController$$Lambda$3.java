/*
 * Adapts a JavaFX EventHandler so that each lifecycle event is passed, with the controller
 * captured at creation, to the static CalendarCreateController._lambda$initialOnHidden$3.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$3 implements EventHandler {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$3(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * The constructor is private, so this is the only way to build one; each call returns a new
   * handler.
   */
  public static EventHandler lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$3(controller);
  }

  public void handle(Event event) {
    // The cast throws ClassCastException if the event is not a LifecycleEvent.
    CalendarCreateController._lambda$initialOnHidden$3(this.arg$1, (LifecycleEvent) event);
  }
}
