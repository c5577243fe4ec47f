/*
 * Callback that takes a ListView and returns whatever CalendarCreateController._lambda$null$38
 * produces for it and the stored controller.
 */
package com.dorrira.calendar.views.create;

import javafx.scene.control.ListView;
import javafx.util.Callback;

final class CalendarCreateController$$Lambda$35 implements Callback {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$35(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call returns a new Callback tied to the given controller.
   */
  public static Callback lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$35(controller);
  }

  public Object call(Object listView) {
    // The argument is cast to ListView; any other type throws ClassCastException.
    return CalendarCreateController._lambda$null$38(this.arg$1, (ListView)listView);
  }
}
