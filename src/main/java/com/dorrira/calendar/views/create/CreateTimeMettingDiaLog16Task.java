/*
 * Wraps the controller's static _lambda$createTimeMettingDiaLog$16_2 as a Runnable; create
 * captures the controller and each run forwards it with no other data.
 */
package com.dorrira.calendar.views.create;

final class CreateTimeMettingDiaLog16Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateTimeMettingDiaLog16Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateTimeMettingDiaLog16Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createTimeMettingDiaLog$16_2(controller);
  }
}
