/*
 * Turns a controller into a Consumer that casts each accepted object to File and forwards it to
 * the controller's static _lambda$null$34, so a non-File argument throws ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import java.io.File;
import java.util.function.Consumer;

final class PhotoFileConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private PhotoFileConsumer(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller) {
    return new PhotoFileConsumer(controller);
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$34(controller, (File) o);
  }
}
