/*
 * Holds a StatisticBodyController and a LoadDataWaitController, both fixed at creation, and on
 * each run forwards them unchanged to the static StatisticBodyController._lambda$null$17.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;

final class DeferredAction3 implements Runnable {

  private final StatisticBodyController controller;

  private final LoadDataWaitController waitController;

  private DeferredAction3(StatisticBodyController controller, LoadDataWaitController waitController) {
    this.controller = controller;
    this.waitController = waitController;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller, LoadDataWaitController waitController) {
    return new DeferredAction3(controller, waitController);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$17(controller, waitController);
  }
}
