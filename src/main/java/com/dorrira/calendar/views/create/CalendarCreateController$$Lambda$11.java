/*
 * Forwards each mouse event it handles to CalendarCreateController._lambda$initAction$13, together
 * with the controller stored when the handler was built.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class CalendarCreateController$$Lambda$11 implements EventHandler {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$11(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * The constructor is private, so this is the only way to build one; each call returns a new
   * handler tied to the given controller.
   */
  public static EventHandler lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$11(controller);
  }

  public void handle(Event event) {
    // The cast throws ClassCastException for any event other than a MouseEvent.
    CalendarCreateController._lambda$initAction$13(this.arg$1, (MouseEvent) event);
  }
}
