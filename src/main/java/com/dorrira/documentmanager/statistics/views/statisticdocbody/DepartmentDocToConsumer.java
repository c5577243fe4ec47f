/*
 * Bundles a controller, a start and end LocalDate, a begin and finish long and a
 * LoadDataWaitController into a ConnectivityServiceWifiAndCellPhoneData.Consumer. accept adds its
 * Boolean as the seventh argument and forwards all seven, in field order, to
 * StatisticBodyController._lambda$initDepartmentStatisticDocTo$14.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class DepartmentDocToConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private final long begin;

  private final long finish;

  private final LoadDataWaitController waitController;

  private DepartmentDocToConsumer(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      long begin,
      long finish,
      LoadDataWaitController waitController)
  {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
    this.begin = begin;
    this.finish = finish;
    this.waitController = waitController;
  }

  /**
   * The dates and the longs arrive as two separate pairs, and both are stored as given. Each pair
   * shares a type, so swapped arguments compile but reach the target reversed.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      long begin,
      long finish,
      LoadDataWaitController waitController)
  {
    return new DepartmentDocToConsumer(controller, startDate, endDate, begin, finish, waitController);
  }

  @Override
  public void accept(Boolean b) {
  StatisticBodyController._lambda$initDepartmentStatisticDocTo$14(controller, startDate, endDate, begin, finish, waitController, b);
  }
}
