/*
 * Exposes the controller's static _lambda$createParticipantsOrtherDiaLog$28 as a Runnable holding
 * one controller; every run call forwards to it with no other arguments, and create makes a new
 * wrapper per call.
 */
package com.dorrira.calendar.views.create;

final class CreateParticipantsOrtherDiaLog28Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateParticipantsOrtherDiaLog28Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateParticipantsOrtherDiaLog28Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createParticipantsOrtherDiaLog$28(controller);
  }
}
