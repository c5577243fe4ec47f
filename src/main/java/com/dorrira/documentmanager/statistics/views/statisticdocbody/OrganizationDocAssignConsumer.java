/*
 * Fixes a controller and a start and end LocalDate into a
 * ConnectivityServiceWifiAndCellPhoneData.Consumer. Each accept forwards them, followed by the
 * received Boolean, to StatisticBodyController._lambda$initOrganizationStatisticDocAssign$20. No
 * LoadDataWaitController is captured, so none is passed on.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class OrganizationDocAssignConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private OrganizationDocAssignConsumer(StatisticBodyController controller, LocalDate startDate, LocalDate endDate) {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * Neither date is checked here, and both go to the target as given; each call returns a new
   * consumer.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate)
  {
    return new OrganizationDocAssignConsumer(controller, startDate, endDate);
  }

  @Override
  public void accept(Boolean b) {
    StatisticBodyController._lambda$initOrganizationStatisticDocAssign$20(controller, startDate, endDate, b);
  }
}
