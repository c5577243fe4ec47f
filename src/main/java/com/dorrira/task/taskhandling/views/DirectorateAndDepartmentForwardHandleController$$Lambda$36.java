/*
 * Pairs a controller with a MouseEvent into a Consumer of PicturesService, so each accepted
 * service goes to the controller's static _lambda$null$16 along with both captured values.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class PicturesMouseConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  /**
   * Fixed when create is called, so every later accept passes this same event, not a newer one.
   */
  private final MouseEvent event;
  private PicturesMouseConsumer(DirectorateAndDepartmentForwardHandleController controller,
      MouseEvent event) {
    this.controller = controller;
    this.event = event;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller,
      MouseEvent event) {
    return new PicturesMouseConsumer(controller, event);
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$16(controller, event, (PicturesService) o);
  }
}
