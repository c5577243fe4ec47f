/*
 * Forwards ActionEvents to the controller's static _lambda$initParticipantsVBox$31 with the
 * controller and an int index, both fixed when create builds the handler.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class InitParticipantsVBox31Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private final int index;
  private InitParticipantsVBox31Handler(CalendarCreateController_CucThue controller,
      int index) {
    this.controller = controller;
    this.index = index;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller, int index) {
    return new InitParticipantsVBox31Handler(controller, index);
  }

  @Override
  public void handle(Event e) {
    // The event is cast to ActionEvent; any other event type throws ClassCastException before the
    // controller is called.
    CalendarCreateController_CucThue._lambda$initParticipantsVBox$31(controller,index,(ActionEvent) e);
  }
}
