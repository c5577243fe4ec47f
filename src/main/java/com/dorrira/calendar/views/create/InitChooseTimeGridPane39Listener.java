/*
 * Turns the controller's static _lambda$initChooseTimeGridPane$39 into a JavaFX
 * InvalidationListener, passing the held controller and the invalidated Observable.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class InitChooseTimeGridPane39Listener implements InvalidationListener { private final CalendarCreateController_CucThue controller;
  private InitChooseTimeGridPane39Listener(CalendarCreateController_CucThue controller) {
    this.controller = controller;
  }

  public static InvalidationListener create(CalendarCreateController_CucThue controller) {
    return new InitChooseTimeGridPane39Listener(controller);
  }

  @Override
  public void invalidated(Observable o) {
    // Invalidation listeners get no old or new value, so the callee would have to read the
    // Observable itself to learn the current one.
    CalendarCreateController_CucThue._lambda$initChooseTimeGridPane$39(controller,o);
  }
}
