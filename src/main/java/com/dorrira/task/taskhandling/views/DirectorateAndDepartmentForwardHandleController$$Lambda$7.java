/*
 * Wraps a controller as an EventHandler that casts each event to MouseEvent and forwards it to the
 * controller's static _lambda$initEvenForAttachButon$8; another Event subtype fails the cast.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class AttachButtonMouseHandler implements EventHandler {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private AttachButtonMouseHandler(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static EventHandler create(DirectorateAndDepartmentForwardHandleController controller) {
    return new AttachButtonMouseHandler(controller);
  }
  
  @Override
  public void handle(Event event) {
      DirectorateAndDepartmentForwardHandleController._lambda$initEvenForAttachButon$8(controller, (MouseEvent) event);
  }
}
