/*
 * Routes an ActionEvent to the controller's static onAlertAction, which receives no controller
 * reference.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class AlertActionHandler implements EventHandler {
  /**
   * Nothing is captured, so every create call returns this single shared instance.
   */
  private static final AlertActionHandler instance = new AlertActionHandler();

  private AlertActionHandler() {}

  public static EventHandler create() {
    return instance;
  }

  @Override
  public void handle(Event event) {
    ImmediateAssignmentController.onAlertAction((ActionEvent) event);
  }
}
