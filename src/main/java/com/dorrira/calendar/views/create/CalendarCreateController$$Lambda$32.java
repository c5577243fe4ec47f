/*
 * Change listener that casts the old and new values to String and passes them, with the observable
 * and the stored controller, to CalendarCreateController._lambda$initChooseTimeGridPane$45.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class CalendarCreateController$$Lambda$32 implements ChangeListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$32(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call creates a new listener tied to the given controller.
   */
  public static ChangeListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$32(controller);
  }

  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    // A value that is not a String fails the cast with ClassCastException; null values pass
    // through the casts unchanged.
    CalendarCreateController._lambda$initChooseTimeGridPane$45(this.arg$1, observable, (String)oldValue, (String)newValue);
  }
}
