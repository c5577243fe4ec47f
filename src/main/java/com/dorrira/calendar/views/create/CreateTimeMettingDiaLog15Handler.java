/*
 * Adapts a raw JavaFX EventHandler to the controller's static _lambda$createTimeMettingDiaLog$15,
 * passing the held controller along with the event.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class CreateTimeMettingDiaLog15Handler implements EventHandler { private final CalendarCreateController_CucThue controller;
  private CreateTimeMettingDiaLog15Handler(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static EventHandler create(CalendarCreateController_CucThue controller) {
    return new CreateTimeMettingDiaLog15Handler(controller);
  }

  @Override
  public void handle(Event e) {
    // The event is cast to Gluon's LifecycleEvent, so this handler only works where such events
    // are delivered; other event types throw ClassCastException.
    CalendarCreateController_CucThue._lambda$createTimeMettingDiaLog$15(controller,(LifecycleEvent) e);
  }
}
