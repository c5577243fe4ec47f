/*
 * Adapts a ListChangeListener to the controller's static _lambda$initParticipantsFlowPane$30,
 * giving it the controller held since create and the Change being reported.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class InitParticipantsFlowPane30Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  private InitParticipantsFlowPane30Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller) {
    return new InitParticipantsFlowPane30Listener(controller);
  }

  @Override
  public void onChanged(Change change) {
    // The Change is handed over unread, with its cursor untouched.
    CalendarCreateController_CucThue._lambda$initParticipantsFlowPane$30(controller,change);
  }
}
