/*
 * Adapts a raw JavaFX EventHandler to the controller's static _lambda$initAction$11_2 for mouse
 * input, binding one controller per instance.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitAction11Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private InitAction11Handler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new InitAction11Handler(controller);
  }

  @Override
  public void handle(Event e) {
    // Casting to MouseEvent means only mouse events may reach this handler; anything else throws
    // ClassCastException.
    CalendarCreateController_CucThue._lambda$initAction$11_2(controller,(MouseEvent) e);
  }
}
