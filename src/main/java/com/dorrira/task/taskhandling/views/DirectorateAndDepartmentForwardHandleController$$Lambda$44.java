/*
 * Turns a controller into a ConnectivityServiceWifiAndCellPhoneData.Consumer whose accept passes
 * the controller and the received Boolean to the controller's static _lambda$null$0.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class ConnectivityConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ConnectivityConsumer(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ConnectivityConsumer(controller);
  }
  
  @Override
  public void accept(Boolean o) {
      // The Boolean is passed as is, with no cast or unboxing, so a null value reaches the
      // controller method unchanged.
      DirectorateAndDepartmentForwardHandleController._lambda$null$0(controller, o);
  }
}
