/*
 * Packs a StatisticBodyController and a LoadDataWaitController into a Runnable. Each time run is
 * called, it hands both to the static StatisticBodyController._lambda$null$21, so the work happens
 * only when whoever holds the Runnable invokes it.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;

final class DeferredAction1 implements Runnable {

  private final StatisticBodyController controller;

  private final LoadDataWaitController waitController;

  private DeferredAction1(StatisticBodyController controller, LoadDataWaitController waitController) {
    this.controller = controller;
    this.waitController = waitController;
  }

  /**
   * Builds a new instance on every call, and neither argument is checked for null.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller, LoadDataWaitController waitController) {
    return new DeferredAction1(controller, waitController);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$21(controller, waitController);
  }
}
