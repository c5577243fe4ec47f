/*
 * Binds a controller and a PicturesService into a Consumer of images: each accepted object is cast
 * to Image and forwarded, with both captured values, to the controller's static _lambda$null$15.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class PictureImageConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private final PicturesService service;
  private PictureImageConsumer(DirectorateAndDepartmentForwardHandleController controller,
      PicturesService service) {
    this.controller = controller;
    this.service = service;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller,
      PicturesService service) {
    return new PictureImageConsumer(controller, service);
  }
  
  @Override
  public void accept(Object o) {
      // A non-Image argument throws ClassCastException here; null is passed on as a null Image.
      DirectorateAndDepartmentForwardHandleController._lambda$null$15(controller, service, (Image) o);
  }
}
