/*
 * List listener that hands each change notification, unchanged, to
 * CalendarCreateController._lambda$initParticipantsFlowPane$34 together with the controller it was
 * built for.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class CalendarCreateController$$Lambda$23 implements ListChangeListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$23(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call returns a new listener tied to the given controller; the constructor is private.
   */
  public static ListChangeListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$23(controller);
  }

  public void onChanged(ListChangeListener.Change change) {
    CalendarCreateController._lambda$initParticipantsFlowPane$34(this.arg$1, change);
  }
}
