/*
 * Supplier that, on each get(), calls CalendarCreateController._lambda$createTimeMettingPopup$41
 * with the stored controller and View and returns its result.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.mvc.View;

import java.util.function.Supplier;

final class CalendarCreateController$$Lambda$28 implements Supplier {
  private final CalendarCreateController arg$1;
  /**
   * The View given to the factory; the same reference is handed over on every get() call.
   */
  private final View arg$2;

  private CalendarCreateController$$Lambda$28(CalendarCreateController controller, View view) {
    this.arg$1 = controller;
    this.arg$2 = view;
  }

  public static Supplier lambdaFactory$(CalendarCreateController controller, View view) {
    return new CalendarCreateController$$Lambda$28(controller, view);
  }

  public Object get() {
    // Nothing is cached here, so the target method runs again on each call.
    return CalendarCreateController._lambda$createTimeMettingPopup$41(this.arg$1, this.arg$2);
  }
}
