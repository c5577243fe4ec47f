/*
 * Wraps the controller's static _lambda$createChaiMainDiaLog$25 as a Runnable, so any code that
 * takes a Runnable can invoke it with the controller captured at create time.
 */
package com.dorrira.calendar.views.create;

final class CreateChaiMainDiaLog25Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateChaiMainDiaLog25Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateChaiMainDiaLog25Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createChaiMainDiaLog$25(controller);
  }
}
