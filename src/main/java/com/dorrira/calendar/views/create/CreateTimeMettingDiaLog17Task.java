/*
 * Lets the controller's static _lambda$createTimeMettingDiaLog$17_2 be passed around as a
 * Runnable, calling it with the controller captured by create each time run executes.
 */
package com.dorrira.calendar.views.create;

final class CreateTimeMettingDiaLog17Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateTimeMettingDiaLog17Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateTimeMettingDiaLog17Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createTimeMettingDiaLog$17_2(controller);
  }
}
