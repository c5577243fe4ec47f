/*
 * Turns a stored controller, a start and end LocalDate and a LoadDataWaitController into a
 * ConnectivityServiceWifiAndCellPhoneData.Consumer. Each accept call appends the received Boolean
 * to these four values and passes all five to
 * StatisticBodyController._lambda$initDepartmentStatisticDocInternal$18. Because of this, one
 * instance can accept repeatedly with the same dates.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class DepartmentDocInternalConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private final LoadDataWaitController waitController;

  private DepartmentDocInternalConsumer(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      LoadDataWaitController waitController)
  {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
    this.waitController = waitController;
  }

  /**
   * Builds a new consumer on each call. The LocalDate values are stored as given, with no check
   * that startDate comes before endDate.
   */
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      LoadDataWaitController waitController)
  {
    return new DepartmentDocInternalConsumer(controller, startDate, endDate, waitController);
  }

  @Override
  public void accept(Boolean b) {
  StatisticBodyController._lambda$initDepartmentStatisticDocInternal$18(controller, startDate, endDate, waitController, b);
  }
}
