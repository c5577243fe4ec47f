/*
 * Action handler bound to a controller and an int index; on each action it calls
 * CalendarCreateController._lambda$initParticipantsOtherVBox$37 with both of them and the event.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$26 implements EventHandler {
  private final CalendarCreateController arg$1;
  /**
   * The index is copied when the handler is built, so later changes to the caller's variable do
   * not reach it.
   */
  private final int arg$2;

  private CalendarCreateController$$Lambda$26(CalendarCreateController controller, int index) {
    this.arg$1 = controller;
    this.arg$2 = index;
  }

  public static EventHandler lambdaFactory$(CalendarCreateController controller, int index) {
    return new CalendarCreateController$$Lambda$26(controller, index);
  }

  public void handle(Event event) {
    // The cast throws ClassCastException for any event other than an ActionEvent.
    CalendarCreateController._lambda$initParticipantsOtherVBox$37(this.arg$1, this.arg$2, (ActionEvent)event);
  }
}
