/*
 * Property change listener that casts both the old and the new value to Boolean and passes them,
 * with the observable and the stored controller, to
 * CalendarCreateController._lambda$initialShowingProperty$2.
 */
package com.dorrira.calendar.views.create;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class CalendarCreateController$$Lambda$2 implements ChangeListener {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$2(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Each call creates a new listener tied to the given controller.
   */
  public static ChangeListener lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$2(controller);
  }

  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    // The casts throw ClassCastException if the property holds a value that is not a Boolean; null
    // values pass through the casts.
    CalendarCreateController._lambda$initialShowingProperty$2(this.arg$1, observable, (Boolean)oldValue, (Boolean)newValue);
  }
}
