/*
 * Wraps a controller as an EventHandler that casts each event to MouseEvent and passes it to the
 * controller's static _lambda$initialize$7, so any other event type throws ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitMouseHandler implements EventHandler {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private InitMouseHandler(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static EventHandler create(DirectorateAndDepartmentForwardHandleController controller) {
    return new InitMouseHandler(controller);
  }
  
  @Override
  public void handle(Event event) {
      DirectorateAndDepartmentForwardHandleController._lambda$initialize$7(controller, (MouseEvent) event);
  }
}
