/*
 * Turns a controller into a Consumer that casts each accepted object to File and hands it to the
 * controller's static _lambda$null$9; a non-File argument throws ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

final class SelectedFileConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private SelectedFileConsumer(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller) {
    return new SelectedFileConsumer(controller);
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$9(controller, (File) o);
  }
}
