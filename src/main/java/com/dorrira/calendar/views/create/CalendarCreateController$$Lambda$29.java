/*
 * Forwards each action event, with the controller stored at creation, to
 * CalendarCreateController._lambda$createFabResigter$42.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$29 implements EventHandler {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$29(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * The constructor is private, so this is the only way to build one; each call returns a new
   * handler tied to the given controller.
   */
  public static EventHandler lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$29(controller);
  }

  public void handle(Event event) {
    // The cast throws ClassCastException for any event other than an ActionEvent.
    CalendarCreateController._lambda$createFabResigter$42(this.arg$1, (ActionEvent)event);
  }
}
