/*
 * Packages the controller's static _lambda$createParticipantsDepartmentDiaLog$26 as a Runnable
 * bound to one controller; create returns a fresh instance each time, and run takes no input
 * beyond that controller.
 */
package com.dorrira.calendar.views.create;

final class CreateParticipantsDepartmentDiaLog26Task implements Runnable { private final CalendarCreateController_CucThue controller;
  private CreateParticipantsDepartmentDiaLog26Task(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static Runnable create(CalendarCreateController_CucThue controller) {
    return new CreateParticipantsDepartmentDiaLog26Task(controller);
  }

  @Override
  public void run() {
    CalendarCreateController_CucThue._lambda$createParticipantsDepartmentDiaLog$26(controller);
  }
}
