/*
 * Connectivity callback that carries a controller and a long id; each Boolean result is passed,
 * with both of them, to CalendarCreateController._lambda$initDataCalendarReponse$40.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class CalendarCreateController$$Lambda$27 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
  private final CalendarCreateController arg$1;
  /**
   * The id is copied at creation, so accept always sees the value that was passed to
   * lambdaFactory$.
   */
  private final long arg$2;

  private CalendarCreateController$$Lambda$27(CalendarCreateController controller, long id) {
    this.arg$1 = controller;
    this.arg$2 = id;
  }

  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(CalendarCreateController controller, long id) {
    return new CalendarCreateController$$Lambda$27(controller, id);
  }

  public void accept(Boolean connected) {
    // connected is passed on as a Boolean object with no unboxing here, so a null reaches the
    // target unchanged.
    CalendarCreateController._lambda$initDataCalendarReponse$40(this.arg$1, this.arg$2, connected);
  }
}
