/*
 * Bridges a JavaFX ListChangeListener to the controller's static _lambda$createChaiMainDiaLog$24,
 * passing the controller given to create and the list Change.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class CreateChaiMainDiaLog24Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  private CreateChaiMainDiaLog24Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller) {
    return new CreateChaiMainDiaLog24Listener(controller);
  }

  @Override
  public void onChanged(Change c) {
    // The Change is forwarded unread, leaving its next() cursor for the callee to advance.
    CalendarCreateController_CucThue._lambda$createChaiMainDiaLog$24(controller,c);
  }
}
