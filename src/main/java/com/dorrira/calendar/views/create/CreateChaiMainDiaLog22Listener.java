/*
 * Bridges a JavaFX ChangeListener to the controller's static _lambda$createChaiMainDiaLog$22,
 * handing over the bound controller, the observed value and its old and new values.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;

final class CreateChaiMainDiaLog22Listener implements ChangeListener { private final CalendarCreateController_CucThue controller;
  private CreateChaiMainDiaLog22Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ChangeListener create(CalendarCreateController_CucThue controller) {
    return new CreateChaiMainDiaLog22Listener(controller);
  }

  @Override
  public void changed(ObservableValue ov ,Object ov2,Object nv) {
    // Old and new values are cast to EventHandler, so any other non-null type throws
    // ClassCastException here.
    CalendarCreateController_CucThue._lambda$createChaiMainDiaLog$22(controller,ov,(EventHandler) ov2,(EventHandler) nv);
  }
}
