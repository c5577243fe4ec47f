/*
 * Routes Gluon LifecycleEvents to the controller's static _lambda$initialOnHidden$3_2 with the
 * controller passed to create.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class InitialOnHiddenHandler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private InitialOnHiddenHandler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new InitialOnHiddenHandler(controller);
  }

  @Override
  public void handle(Event e) {
    // The cast requires a LifecycleEvent; registering this for another event type throws
    // ClassCastException when the first event arrives.
    CalendarCreateController_CucThue._lambda$initialOnHidden$3_2(controller,(LifecycleEvent) e);
  }
}
