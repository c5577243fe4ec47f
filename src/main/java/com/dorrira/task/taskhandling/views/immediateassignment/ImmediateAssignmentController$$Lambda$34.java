/*
 * Binds a controller and a PicturesService, and forwards a loaded Image with both of them to the
 * controller's static onPictureLoaded.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.image.Image;

final class PictureLoadedConsumer implements Consumer {
  private final ImmediateAssignmentController controller;

  private final PicturesService service;

  private PictureLoadedConsumer(ImmediateAssignmentController controller,
      PicturesService service) {
    this.controller = controller;
    this.service = service;
  }

  public static Consumer create(ImmediateAssignmentController controller,
      PicturesService service) {
    return new PictureLoadedConsumer(controller, service);
  }

  @Override
  public void accept(Object image) {
    // A null argument passes the cast unchanged, while a non-Image argument throws
    // ClassCastException before the handler runs.
    ImmediateAssignmentController.onPictureLoaded(controller, service, (Image) image);
  }
}
