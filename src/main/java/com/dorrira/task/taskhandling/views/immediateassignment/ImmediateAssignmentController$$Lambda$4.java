/*
 * Turns a generic event into a call to onInitAction, passing the captured controller and the event
 * cast to ActionEvent.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class InitActionHandler implements EventHandler {
  private final ImmediateAssignmentController controller;

  private InitActionHandler(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static EventHandler create(ImmediateAssignmentController controller) {
    return new InitActionHandler(controller);
  }

  @Override
  public void handle(Event event) {
    // Attaching this handler where non-action events fire would throw ClassCastException at this
    // cast.
    ImmediateAssignmentController.onInitAction(controller, (ActionEvent) event);
  }
}
