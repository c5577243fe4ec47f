/*
 * List listener that holds a controller, an ObservableList and a long id, all set at creation;
 * each change is passed, together with all three, to CalendarCreateController._lambda$null$39.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class CalendarCreateController$$Lambda$34 implements ListChangeListener {
  private final CalendarCreateController arg$1;
  /**
   * This stored list is passed with every notification, whichever list actually fired the change.
   */
  private final ObservableList arg$2;
  private final long arg$3;

  private CalendarCreateController$$Lambda$34(CalendarCreateController controller, ObservableList list, long id) {
    this.arg$1 = controller;
    this.arg$2 = list;
    this.arg$3 = id;
  }

  /**
   * Each call builds a new listener, so every registration carries its own list and id.
   */
  public static ListChangeListener lambdaFactory$(CalendarCreateController controller, ObservableList list, long id) {
    return new CalendarCreateController$$Lambda$34(controller, list, id);
  }

  public void onChanged(ListChangeListener.Change change) {
    CalendarCreateController._lambda$null$39(this.arg$1, this.arg$2, this.arg$3, change);
  }
}
