/*
 * Captures a controller and a begin and finish pair of long values, and passes them unchanged to
 * StatisticBodyController._lambda$null$11 each time run is called.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

final class DeferredAction6 implements Runnable {

  private final StatisticBodyController controller;

  private final long begin;

  private final long finish;

  private DeferredAction6(StatisticBodyController controller, long begin, long finish) {
    this.controller = controller;
    this.begin = begin;
    this.finish = finish;
  }

  /**
   * The two longs are matched only by position, so the order given here is the order forwarded.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller, long begin, long finish) {
    return new DeferredAction6(controller, begin, finish);
  }

  @Override
  public void run() {
  StatisticBodyController._lambda$null$11(controller, begin, finish);
  }
}
