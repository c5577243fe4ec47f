/*
 * Routes a mouse event to onAttachButtonClicked, together with the controller captured at
 * creation.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class AttachButtonHandler implements EventHandler {
  private final ImmediateAssignmentController controller;

  private AttachButtonHandler(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static EventHandler create(ImmediateAssignmentController controller) {
    return new AttachButtonHandler(controller);
  }

  @Override
  public void handle(Event event) {
    // Every event delivered here is cast to MouseEvent, so the handler belongs only on mouse event
    // types.
    ImmediateAssignmentController.onAttachButtonClicked(controller, (MouseEvent) event);
  }
}
