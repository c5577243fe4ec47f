/*
 * Holds a StatisticBodyController and, each time run is called, passes it to the static
 * StatisticBodyController._lambda$null$15.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

final class DeferredAction4 implements Runnable {

  private final StatisticBodyController controller;

  private DeferredAction4(StatisticBodyController controller) {
    this.controller = controller;
  }

  /**
   * Returns a new Runnable on every call.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller) {
    return new DeferredAction4(controller);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$15(controller);
  }
}
