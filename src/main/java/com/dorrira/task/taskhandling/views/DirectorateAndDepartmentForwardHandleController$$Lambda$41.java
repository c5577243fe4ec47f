/*
 * Binds a controller and a PicturesService into a Consumer of images, casting each accepted object
 * to Image and passing it with both captured values to the controller's static _lambda$null$10.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class CameraImageConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private final PicturesService service;
  private CameraImageConsumer(DirectorateAndDepartmentForwardHandleController controller,
      PicturesService service) {
    this.controller = controller;
    this.service = service;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller,
      PicturesService service) {
    return new CameraImageConsumer(controller, service);
  }
  
  @Override
  public void accept(Object o) {
      // A non-Image argument throws ClassCastException before the controller method runs.
      DirectorateAndDepartmentForwardHandleController._lambda$null$10(controller, service, (Image) o);
  }
}
