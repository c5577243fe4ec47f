/*
 * Adapts an action handler to the controller's static _lambda$initParticipantsOtherVBox$33,
 * binding a controller and an int index, so each created handler passes its own fixed index.
 */
package com.dorrira.calendar.views.create;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class InitParticipantsOtherVBox33Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  /**
   * Copied at create time, so a handler made with index 2 passes 2 on every action.
   */
  private final int index;
  private InitParticipantsOtherVBox33Handler(CalendarCreateController_CucThue controller,
      int index) {
    this.controller = controller;
    this.index = index;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller, int index) {
    return new InitParticipantsOtherVBox33Handler(controller, index);
  }

  @Override
  public void handle(Event e) {
    CalendarCreateController_CucThue._lambda$initParticipantsOtherVBox$33(controller,index,(ActionEvent) e);
  }
}
