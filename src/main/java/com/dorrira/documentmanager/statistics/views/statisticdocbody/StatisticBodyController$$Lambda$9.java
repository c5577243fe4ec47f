/*
 * Adapts a connectivity check callback to the controller's department statistic loader. The
 * factory captures the controller, a wait-overlay controller, the date range and three further
 * values, and on accept they are handed on with the connectivity result to the controller's static
 * handler. It differs from the organization adapter only by also carrying the wait-overlay
 * controller.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

// Forwards the connectivity check result to the department statistic loader of the controller.
final class StatisticBodyController$$Lambda$9 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
  private final StatisticBodyController controller;
  private final LoadDataWaitController loadDataWaitController;
  private final LocalDate fromDate;
  private final LocalDate toDate;
  private final long firstValue;
  private final boolean flag;
  private final long secondValue;

  private StatisticBodyController$$Lambda$9(StatisticBodyController controller, LoadDataWaitController loadDataWaitController, LocalDate fromDate, LocalDate toDate, long firstValue, boolean flag, long secondValue) {
    this.controller = controller;
    this.loadDataWaitController = loadDataWaitController;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.firstValue = firstValue;
    this.flag = flag;
    this.secondValue = secondValue;
  }

  /**
   * The constructor is private, so this factory is the only way to create the callback.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller, LoadDataWaitController loadDataWaitController, LocalDate fromDate, LocalDate toDate, long firstValue, boolean flag, long secondValue) {
    return new StatisticBodyController$$Lambda$9(controller, loadDataWaitController, fromDate, toDate, firstValue, flag, secondValue);
  }

  @Override
  public void accept(Boolean connected) {
    // Arguments are forwarded unchanged, in the factory's order, with the connectivity result
    // appended last.
    StatisticBodyController._lambda$initDepartmentStatisticDocFrom$10(this.controller, this.loadDataWaitController, this.fromDate, this.toDate, this.firstValue, this.flag, this.secondValue, connected);
  }
}
