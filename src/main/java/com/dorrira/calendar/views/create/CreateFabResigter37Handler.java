/*
 * Turns the controller's static _lambda$createFabResigter$37 into a JavaFX EventHandler bound to
 * one controller instance.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class CreateFabResigter37Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private CreateFabResigter37Handler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new CreateFabResigter37Handler(controller);
  }

  @Override
  public void handle(Event e) {
    // The raw Event is cast to ActionEvent, so registering this for another event type fails with
    // ClassCastException on the first event.
    CalendarCreateController_CucThue._lambda$createFabResigter$37(controller,(ActionEvent) e);
  }
}
