/*
 * Pairs a controller with a MouseEvent into a Consumer of PicturesService; each accepted service
 * is forwarded to the controller's static _lambda$null$11 with both captured values.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class CameraPicturesConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  /**
   * Captured once at creation, so every accept reuses this event rather than any later one.
   */
  private final MouseEvent event;
  private CameraPicturesConsumer(DirectorateAndDepartmentForwardHandleController controller,
      MouseEvent event) {
    this.controller = controller;
    this.event = event;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller,
      MouseEvent event) {
    return new CameraPicturesConsumer(controller, event);
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$11(controller, event, (PicturesService) o);
  }
}
