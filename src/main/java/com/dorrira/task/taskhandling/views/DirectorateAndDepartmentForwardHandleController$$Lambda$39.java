/*
 * Turns a controller into a Consumer that casts each accepted object to File and passes it to the
 * controller's static _lambda$null$14; a non-File argument throws ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

final class ChosenFileConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ChosenFileConsumer(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ChosenFileConsumer(controller);
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$14(controller, (File) o);
  }
}
