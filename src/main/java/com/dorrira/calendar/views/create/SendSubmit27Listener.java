/*
 * Forwards list changes to the controller's static _lambda$sendSubmit$27, passing the controller
 * captured by create and the reported Change unread; create builds a new listener per call.
 */
package com.dorrira.calendar.views.create;

import javafx.collections.ListChangeListener;

final class SendSubmit27Listener implements ListChangeListener { private final CalendarCreateController_CucThue controller;
  private SendSubmit27Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ListChangeListener create(CalendarCreateController_CucThue controller) {
    return new SendSubmit27Listener(controller);
  }

  @Override
  public void onChanged(Change c) {
    CalendarCreateController_CucThue._lambda$sendSubmit$27(controller,c);
  }
}
