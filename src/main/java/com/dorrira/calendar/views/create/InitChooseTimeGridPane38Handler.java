/*
 * Forwards Gluon LifecycleEvents to the controller's static _lambda$initChooseTimeGridPane$38,
 * binding the controller passed to create.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class InitChooseTimeGridPane38Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private InitChooseTimeGridPane38Handler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new InitChooseTimeGridPane38Handler(controller);
  }

  @Override
  public void handle(Event e) {
    // The raw Event is cast to LifecycleEvent, so registering this handler for another event type
    // throws ClassCastException on dispatch.
    CalendarCreateController_CucThue._lambda$initChooseTimeGridPane$38(controller,(LifecycleEvent) e);
  }
}
