/*
 * Adapts a stored controller, a start and end LocalDate and a LoadDataWaitController to the
 * ConnectivityServiceWifiAndCellPhoneData.Consumer interface. When accept receives its Boolean, it
 * adds that value as the last argument and hands all five to
 * StatisticBodyController._lambda$initDepartmentStatisticDocAssign$22. The dates and the wait
 * controller stay fixed for the life of the instance.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.time.LocalDate;

final class DepartmentDocAssignConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

  private final StatisticBodyController controller;

  private final LocalDate startDate;

  private final LocalDate endDate;

  private final LoadDataWaitController waitController;

  private DepartmentDocAssignConsumer(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      LoadDataWaitController waitController)
  {
    this.controller = controller;
    this.startDate = startDate;
    this.endDate = endDate;
    this.waitController = waitController;
  }

  public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(StatisticBodyController controller,
      LocalDate startDate,
      LocalDate endDate,
      LoadDataWaitController waitController)
  {
    return new DepartmentDocAssignConsumer(controller, startDate, endDate, waitController);
  }

  @Override
  public void accept(Boolean b) {
  StatisticBodyController._lambda$initDepartmentStatisticDocAssign$22(controller, startDate, endDate, waitController, b);
  }
}
