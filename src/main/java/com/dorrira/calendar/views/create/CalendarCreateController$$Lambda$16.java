/*
 * List listener that hands each change notification, unchanged, to
 * CalendarCreateController._lambda$createLocationMettingDiaLog$21 together with the controller it
 * was built for.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class CalendarCreateController$$Lambda$16 implements ListChangeListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$16(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call returns a new listener tied to the given controller; the constructor is private.
   */
  public static ListChangeListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$16(controller);
  }

  public void onChanged(ListChangeListener.Change change) {
    CalendarCreateController._lambda$createLocationMettingDiaLog$21(this.arg$1, change);
  }
}
