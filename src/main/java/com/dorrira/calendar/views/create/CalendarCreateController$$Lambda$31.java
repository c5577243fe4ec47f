/*
 * Invalidation listener that passes the invalidated Observable, uncast, to
 * CalendarCreateController._lambda$initChooseTimeGridPane$44 together with the stored controller.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class CalendarCreateController$$Lambda$31 implements InvalidationListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$31(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call returns a new listener tied to the given controller; the constructor is private, so
   * this is the only way to get one.
   */
  public static InvalidationListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$31(controller);
  }

  public void invalidated(Observable observable) {
    CalendarCreateController._lambda$initChooseTimeGridPane$44(this.arg$1, observable);
  }
}
