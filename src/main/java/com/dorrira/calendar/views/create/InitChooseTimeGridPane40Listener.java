/*
 * Adapts a ChangeListener for string values to the controller's static
 * _lambda$initChooseTimeGridPane$40, forwarding the controller, the observable and its old and new
 * strings.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class InitChooseTimeGridPane40Listener implements ChangeListener { private final CalendarCreateController_CucThue controller;
  private InitChooseTimeGridPane40Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ChangeListener create(CalendarCreateController_CucThue controller) {
    return new InitChooseTimeGridPane40Listener(controller);
  }

  @Override
  public void changed(ObservableValue ov ,Object ov2,Object nv) {
    // Both values are cast to String; a null passes the cast, while other types throw
    // ClassCastException.
    CalendarCreateController_CucThue._lambda$initChooseTimeGridPane$40(controller,ov,(String) ov2,(String) nv);
  }
}
