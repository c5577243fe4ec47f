/*
 * Fixes a controller and a start and end LocalDate into a
 * ConnectivityServiceWifiAndCellPhoneData.Consumer. Every accept forwards these three, plus the
 * received Boolean as the last argument, to
 * StatisticBodyController._lambda$initOrganizationStatisticDocInternal$16. No wait controller is
 * held.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class OrganizationDocInternalConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private OrganizationDocInternalConsumer(StatisticBodyController controller, LocalDate startDate, LocalDate endDate) {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  /**
   * Returns a fresh consumer on each call and stores both dates without checking their order or
   * whether they are null.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate)
  {
    return new OrganizationDocInternalConsumer(controller, startDate, endDate);
  }

  @Override
  public void accept(Boolean b) {
    StatisticBodyController._lambda$initOrganizationStatisticDocInternal$16(controller, startDate, endDate, b);
  }
}
