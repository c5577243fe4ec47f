/*
 * Routes mouse events to the static _lambda$initAction$14, which takes no controller, so one
 * shared stateless instance serves every caller.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitAction14Handler implements EventHandler { private static final InitAction14Handler instance = new InitAction14Handler();

  private InitAction14Handler() {
  }

  public static EventHandler create() {
    // Each call returns the same object, so identity checks between results succeed.
    return instance;
  }

  @Override
  public void handle(Event e) {
    CalendarCreateController_CucThue._lambda$initAction$14((MouseEvent) e);
  }
}
