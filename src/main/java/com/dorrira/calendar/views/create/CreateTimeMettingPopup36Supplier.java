/*
 * Supplies whatever the controller's static _lambda$createTimeMettingPopup$36 returns for a fixed
 * controller and Gluon View pair, both captured by create.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.mvc.View;

import java.util.function.Supplier;

final class CreateTimeMettingPopup36Supplier implements Supplier { private final CalendarCreateController_CucThue controller;
  private final View view;
  private CreateTimeMettingPopup36Supplier(CalendarCreateController_CucThue controller,
      View view) {
    this.controller = controller;
    this.view = view;
  }

  public static Supplier create(CalendarCreateController_CucThue controller, View view) {
    return new CreateTimeMettingPopup36Supplier(controller, view);
  }

  @Override
  public Object get() {
    // The result is computed on every get call, not cached, so each call reruns the controller
    // method.
    return CalendarCreateController_CucThue._lambda$createTimeMettingPopup$36(controller,view);
  }
}
