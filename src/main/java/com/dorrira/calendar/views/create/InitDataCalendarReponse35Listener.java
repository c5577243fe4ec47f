/*
 * Forwards list changes to the controller's static _lambda$initDataCalendarReponse$35 together
 * with three values captured by create: the controller, an ObservableList and a long id.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class InitDataCalendarReponse35Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  /**
   * Captured with id when create runs; both stay fixed for this listener's life and are passed on
   * each notification beside the Change.
   */
  private final ObservableList items;
  private final long id;
  private InitDataCalendarReponse35Listener(CalendarCreateController_CucThue controller,
      ObservableList items, long id) {
    this.controller = controller;
    this.items = items;
    this.id = id;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller,
      ObservableList items, long id) {
    return new InitDataCalendarReponse35Listener(controller, items, id);
  }

  @Override
  public void onChanged(Change change) {
    CalendarCreateController_CucThue._lambda$initDataCalendarReponse$35(controller,items,id,change);
  }
}
