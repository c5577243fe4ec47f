/*
 * Forwards mouse events to onInitMouseClick with the captured controller, and differs from
 * InitMouseHandler only in the controller method it calls.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitMouseClickHandler implements EventHandler {
  private final ImmediateAssignmentController controller;

  private InitMouseClickHandler(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static EventHandler create(ImmediateAssignmentController controller) {
    return new InitMouseClickHandler(controller);
  }

  @Override
  public void handle(Event event) {
    // A null event passes the cast and reaches the handler as null.
    ImmediateAssignmentController.onInitMouseClick(controller, (MouseEvent) event);
  }
}
