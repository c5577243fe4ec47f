/*
 * Holds one controller and, on each run, calls the static
 * _lambda$createParticipantsOrtherDiaLog$29 with it, letting that step be handed around as a
 * Runnable; create builds a new wrapper every time.
 */
package com.dorrira.calendar.views.create;

final class CreateParticipantsOrtherDiaLog29Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateParticipantsOrtherDiaLog29Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateParticipantsOrtherDiaLog29Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createParticipantsOrtherDiaLog$29(controller);
  }
}
