/*
 * Wraps a StatisticBodyController as a Runnable that passes it to the static
 * StatisticBodyController._lambda$null$19 each time run is invoked.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

final class DeferredAction2 implements Runnable {

  private final StatisticBodyController controller;

  private DeferredAction2(StatisticBodyController controller) {
    this.controller = controller;
  }

  public static Runnable lambdaFactory$(StatisticBodyController controller) {
    return new DeferredAction2(controller);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$19(controller);
  }
}
