/*
 * Adapts a connectivity check callback to the controller's organization statistic loader. It
 * captures the controller, the date range and three further values at creation, and when the check
 * reports its result it passes all of them, plus that result, to the controller's static handler.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

// Forwards the connectivity check result to the organization statistic loader of the controller.
final class StatisticBodyController$$Lambda$8 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
  private final StatisticBodyController controller;
  private final LocalDate fromDate;
  private final LocalDate toDate;
  private final long firstValue;
  private final boolean flag;
  private final long secondValue;

  private StatisticBodyController$$Lambda$8(StatisticBodyController controller, LocalDate fromDate, LocalDate toDate, long firstValue, boolean flag, long secondValue) {
    this.controller = controller;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.firstValue = firstValue;
    this.flag = flag;
    this.secondValue = secondValue;
  }

  /**
   * Since the constructor is private, this static factory is the only way to build an instance.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller, LocalDate fromDate, LocalDate toDate, long firstValue, boolean flag, long secondValue) {
    return new StatisticBodyController$$Lambda$8(controller, fromDate, toDate, firstValue, flag, secondValue);
  }

  @Override
  public void accept(Boolean connected) {
    // The captured values are forwarded unchanged and in the order the factory received them, with
    // the connectivity result last.
    StatisticBodyController._lambda$initOrganizationStatisticDocFrom$8(this.controller, this.fromDate, this.toDate, this.firstValue, this.flag, this.secondValue, connected);
  }
}
