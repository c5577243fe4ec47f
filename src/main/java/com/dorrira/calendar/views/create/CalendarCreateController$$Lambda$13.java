/*
 * Routes each lifecycle event, with the controller given to the factory, to
 * CalendarCreateController._lambda$createTimeMettingDiaLog$16.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$13 implements EventHandler {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$13(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call wraps the given controller in a new handler; the private constructor makes this the
   * only way to get one.
   */
  public static EventHandler lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$13(controller);
  }

  public void handle(Event event) {
    // The cast throws ClassCastException for any event other than a LifecycleEvent.
    CalendarCreateController._lambda$createTimeMettingDiaLog$16(this.arg$1, (LifecycleEvent) event);
  }
}
