/*
 * Wraps the controller's static _lambda$createLocationMettingDiaLog$21_2 as a Runnable; each run
 * call invokes it once with the controller captured by create, which builds a new instance per
 * call.
 */
package com.dorrira.calendar.views.create;

final class CreateLocationMettingDiaLog21Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateLocationMettingDiaLog21Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateLocationMettingDiaLog21Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createLocationMettingDiaLog$21_2(controller);
  }
}
