/*
 * Forwards mouse events to onInitMouse together with the captured controller, casting the generic
 * Event to MouseEvent.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitMouseHandler implements EventHandler {
  private final ImmediateAssignmentController controller;

  /**
   * Each create call builds a fresh handler bound to one controller, so handlers made for
   * different controllers share no state.
   */
  private InitMouseHandler(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static EventHandler create(ImmediateAssignmentController controller) {
    return new InitMouseHandler(controller);
  }

  @Override
  public void handle(Event event) {
    ImmediateAssignmentController.onInitMouse(controller, (MouseEvent) event);
  }
}
