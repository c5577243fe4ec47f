/*
 * Binds a controller and a PicturesService, and forwards an arriving Image with both of them to
 * the controller's static onImageReady.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class ImageReadyConsumer implements Consumer {
  private final ImmediateAssignmentController controller;

  private final PicturesService service;

  private ImageReadyConsumer(ImmediateAssignmentController controller,
      PicturesService service) {
    this.controller = controller;
    this.service = service;
  }

  public static Consumer create(ImmediateAssignmentController controller,
      PicturesService service) {
    return new ImageReadyConsumer(controller, service);
  }

  @Override
  public void accept(Object image) {
    // This class differs from PictureLoadedConsumer only in the target method, so swapping the two
    // would send images to the other handler.
    ImmediateAssignmentController.onImageReady(controller, service, (Image) image);
  }
}
