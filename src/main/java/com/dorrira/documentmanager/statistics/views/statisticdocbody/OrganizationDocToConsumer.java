/*
 * Packs a controller, a start and end LocalDate and a begin and finish long into a
 * ConnectivityServiceWifiAndCellPhoneData.Consumer. accept appends the received Boolean and
 * forwards the six values, in field order, to
 * StatisticBodyController._lambda$initOrganizationStatisticDocTo$12. Unlike the department
 * consumers, it carries no LoadDataWaitController.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class OrganizationDocToConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private final long begin;

  private final long finish;

  private OrganizationDocToConsumer(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      long begin,
      long finish)
  {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
    this.begin = begin;
    this.finish = finish;
  }

  /**
   * Each pair shares a type, so swapping startDate with endDate, or begin with finish, still
   * compiles but reaches the target reversed.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      long begin,
      long finish)
  {
    return new OrganizationDocToConsumer(controller, startDate, endDate, begin, finish);
  }

  @Override
  public void accept(Boolean b) {
  StatisticBodyController._lambda$initOrganizationStatisticDocTo$12(controller, startDate, endDate, begin, finish, b);
  }
}
