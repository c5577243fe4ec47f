/*
 * Adapts a ChangeListener for Boolean values to the controller's static
 * _lambda$initialShowingProperty$2_2, forwarding the held controller, the observable and both
 * values.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class InitialShowingListener implements ChangeListener { private final CalendarCreateController_CucThue controller;
  private InitialShowingListener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ChangeListener create(CalendarCreateController_CucThue controller) {
    return new InitialShowingListener(controller);
  }

  @Override
  public void changed(ObservableValue ov ,Object ov2,Object nv) {
    // Both values are cast to Boolean; a non-Boolean value throws ClassCastException here.
    CalendarCreateController_CucThue._lambda$initialShowingProperty$2_2(controller,ov,(Boolean) ov2,(Boolean) nv);
  }
}
