/*
 * Forwards list changes to the controller's static _lambda$createLocationMettingDiaLog$20 through
 * a ListChangeListener that holds the controller given to create.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class CreateLocationMettingDiaLog20Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  private CreateLocationMettingDiaLog20Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller) {
    return new CreateLocationMettingDiaLog20Listener(controller);
  }

  @Override
  public void onChanged(Change c) {
    // Each notification calls through once with the same Change object, unfiltered.
    CalendarCreateController_CucThue._lambda$createLocationMettingDiaLog$20(controller,c);
  }
}
