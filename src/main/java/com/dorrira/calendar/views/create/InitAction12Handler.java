/*
 * Routes mouse events to the controller's static _lambda$initAction$12_2, together with the
 * controller captured when create was called.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitAction12Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private InitAction12Handler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new InitAction12Handler(controller);
  }

  @Override
  public void handle(Event e) {
    // Non-mouse events fail the MouseEvent cast with ClassCastException before the controller
    // method runs.
    CalendarCreateController_CucThue._lambda$initAction$12_2(controller,(MouseEvent) e);
  }
}
