/*
 * Passes string property changes to the controller's static _lambda$initChooseTimeGridPane$41
 * along with the held controller and the changed observable.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class InitChooseTimeGridPane41Listener implements ChangeListener { private final CalendarCreateController_CucThue controller;
  private InitChooseTimeGridPane41Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static ChangeListener create(CalendarCreateController_CucThue controller) {
    return new InitChooseTimeGridPane41Listener(controller);
  }

  @Override
  public void changed(ObservableValue ov ,Object ov2,Object nv) {
    // The old and new values go through String casts, which accept null but reject non-string
    // values with ClassCastException.
    CalendarCreateController_CucThue._lambda$initChooseTimeGridPane$41(controller,ov,(String) ov2,(String) nv);
  }
}
