/*
 * Captures a controller, a long begin, a boolean flag, a long finish and a LoadDataWaitController.
 * On run it forwards the five values, in exactly that order, to
 * StatisticBodyController._lambda$null$9.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;

final class DeferredAction7 implements Runnable {

  private final StatisticBodyController controller;

  private final long begin;

  private final boolean flag;

  private final long finish;

  private final LoadDataWaitController waitController;

  private DeferredAction7(StatisticBodyController controller,
      long begin,
      boolean flag,
      long finish,
      LoadDataWaitController waitController)
  {
    this.controller = controller;
    this.begin = begin;
    this.flag = flag;
    this.finish = finish;
    this.waitController = waitController;
  }

  /**
   * flag sits between begin and finish to match the forwarded argument list. begin and finish
   * share a type, so the compiler would not catch it if they were mixed up.
   */
  public static Runnable lambdaFactory$(StatisticBodyController controller,
      long begin,
      boolean flag,
      long finish,
      LoadDataWaitController waitController)
  {
    return new DeferredAction7(controller, begin, flag, finish, waitController);
  }

  @Override
  public void run() {
    StatisticBodyController._lambda$null$9(controller, begin, flag, finish, waitController);
  }
}
