/*
 * Change listener for a property whose values are EventHandlers; it passes the observable and the
 * old and new handlers, with the stored controller, to CalendarCreateController._lambda$null$23.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;

final class CalendarCreateController$$Lambda$38 implements ChangeListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$38(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call creates a new listener tied to the given controller.
   */
  public static ChangeListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$38(controller);
  }

  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    // A value that is not an EventHandler fails the cast with ClassCastException; null values pass
    // through the casts.
    CalendarCreateController._lambda$null$23(this.arg$1, observable, (EventHandler)oldValue, (EventHandler)newValue);
  }
}
