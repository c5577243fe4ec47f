/*
 * Connectivity callback that passes each Boolean it receives, with the stored controller, to
 * CalendarCreateController._lambda$sendSubmit$31.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class CalendarCreateController$$Lambda$20 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$20(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * Returns a new Consumer tied to the controller; the private constructor makes this the only way
   * to get one.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$20(controller);
  }

  public void accept(Boolean connected) {
    // The Boolean is passed on as an object with no unboxing here, so a null reaches the target
    // unchanged.
    CalendarCreateController._lambda$sendSubmit$31(this.arg$1, connected);
  }
}
