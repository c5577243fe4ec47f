/*
 * Captures a controller, a begin and finish pair of long values and a LoadDataWaitController. On
 * run it forwards all four, in that order, to StatisticBodyController._lambda$null$13.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;

final class DeferredAction5 implements Runnable {

  private final StatisticBodyController controller;

  private final long begin;

  private final long finish;

  private final LoadDataWaitController waitController;

  private DeferredAction5(StatisticBodyController controller,
      long begin,
      long finish,
      LoadDataWaitController waitController)
  {
    this.controller = controller;
    this.begin = begin;
    this.finish = finish;
    this.waitController = waitController;
  }

  /**
   * begin and finish are both long, so swapping them at a call site still compiles but reverses
   * them in the forwarded call; keep the order begin, then finish.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller,
      long begin,
      long finish,
      LoadDataWaitController waitController)
  {
    return new DeferredAction5(controller, begin, finish, waitController);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$13(controller, begin, finish, waitController);
  }
}
