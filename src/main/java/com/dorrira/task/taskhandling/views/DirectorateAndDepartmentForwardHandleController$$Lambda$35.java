/*
 * Supplies a Callback that casts its argument to CharmListView and forwards it, with the captured
 * controller, to the controller's static _lambda$null$19.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.util.Callback;

final class ListCellFactoryCallback implements Callback {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ListCellFactoryCallback(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static Callback create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ListCellFactoryCallback(controller);
  }
  
  @Override
  public Object call(Object o) {
    // Whatever _lambda$null$19 returns is handed back to the caller of call unchanged.
    return DirectorateAndDepartmentForwardHandleController._lambda$null$19(controller, (CharmListView) o);
  }
}
