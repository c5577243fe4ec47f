/*
 * Stateless mouse handler that passes each event straight to the static
 * CalendarCreateController._lambda$initAction$15, with no controller attached.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CalendarCreateController$$Lambda$12 implements EventHandler {
  /**
   * One shared instance is enough because the handler holds no state.
   */
  private static final CalendarCreateController$$Lambda$12 instance = new CalendarCreateController$$Lambda$12();

  private CalendarCreateController$$Lambda$12() {}

  /**
   * Returns that same instance on every call.
   */
  public static EventHandler lambdaFactory$() {
    return instance;
  }

  public void handle(Event event) {
    CalendarCreateController._lambda$initAction$15((MouseEvent) event);
  }
}
