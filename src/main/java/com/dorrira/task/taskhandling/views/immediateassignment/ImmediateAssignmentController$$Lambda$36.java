/*
 * Captures the controller and the MouseEvent that began a picture request, and passes all three to
 * onPicturesServiceReady once a PicturesService is delivered.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.PicturesService;

import java.util.function.Consumer;

import javafx.scene.input.MouseEvent;

final class PicturesServiceConsumer implements Consumer {
  private final ImmediateAssignmentController controller;

  /**
   * The event is stored so that the later callback receives the same MouseEvent that existed when
   * this consumer was created.
   */
  private final MouseEvent event;

  private PicturesServiceConsumer(ImmediateAssignmentController controller,
      MouseEvent event) {
    this.controller = controller;
    this.event = event;
  }

  public static Consumer create(ImmediateAssignmentController controller,
      MouseEvent event) {
    return new PicturesServiceConsumer(controller, event);
  }

  @Override
  public void accept(Object service) {
    ImmediateAssignmentController.onPicturesServiceReady(controller, event, (PicturesService) service);
  }
}
