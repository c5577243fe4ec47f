/*
 * Runnable that, when run, calls
 * CalendarCreateController._lambda$createParticipantsOrtherDiaLog$32 with the controller captured
 * by lambdaFactory$.
 */
package com.dorrira.calendar.views.create;

final class CalendarCreateController$$Lambda$21 implements Runnable {
  private final CalendarCreateController arg$1;

  private CalendarCreateController$$Lambda$21(CalendarCreateController controller) {
    this.arg$1 = controller;
  }

  /**
   * The constructor is private, so this is the only way to build one; each call returns a new
   * Runnable.
   */
  public static Runnable lambdaFactory$(CalendarCreateController controller) {
    return new CalendarCreateController$$Lambda$21(controller);
  }

  public void run() {
    CalendarCreateController._lambda$createParticipantsOrtherDiaLog$32(this.arg$1);
  }
}
