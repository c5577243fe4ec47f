/*
 * Sends Gluon LifecycleEvents to the controller's static _lambda$initialOnShown$0_2, carrying the
 * controller captured by create.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class InitialOnShownHandler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private InitialOnShownHandler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new InitialOnShownHandler(controller);
  }

  @Override
  public void handle(Event e) {
    // Only LifecycleEvent instances survive the cast; other events raise ClassCastException before
    // the controller method runs.
    CalendarCreateController_CucThue._lambda$initialOnShown$0_2(controller,(LifecycleEvent) e);
  }
}
