/*
 * Sends list changes to the controller's static _lambda$initParticipantsOrtherFlowPane$32,
 * together with the controller captured by create.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class InitParticipantsOtherFlowPane32Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  private InitParticipantsOtherFlowPane32Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller) {
    return new InitParticipantsOtherFlowPane32Listener(controller);
  }

  @Override
  public void onChanged(Change change) {
    // The target's name spells Orther while this class spells Other, so a search for either
    // spelling finds only one side.
    CalendarCreateController_CucThue._lambda$initParticipantsOrtherFlowPane$32(controller,change);
  }
}
