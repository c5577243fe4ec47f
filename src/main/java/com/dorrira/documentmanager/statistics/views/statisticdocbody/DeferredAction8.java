/*
 * Stores a controller, a long begin, a boolean flag and a long finish, and run forwards them in
 * that order to the static StatisticBodyController._lambda$null$7.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

final class DeferredAction8 implements Runnable {

  private final StatisticBodyController controller;

  private final long begin;

  private final boolean flag;

  private final long finish;

  private DeferredAction8(StatisticBodyController controller, long begin, boolean flag, long finish) {
    this.controller = controller;
    this.begin = begin;
    this.flag = flag;
    this.finish = finish;
  }

  /**
   * The fields are final, so every run of one instance sees the same four values.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller, long begin, boolean flag, long finish) {
    return new DeferredAction8(controller, begin, flag, finish);
  }

  @Override
  public void run() {
  StatisticBodyController._lambda$null$7(controller, begin, flag, finish);
  }
}
