/*
 * Wraps a controller as an EventHandler that casts each event to MouseEvent and forwards it to the
 * controller's static _lambda$choosePhotoAttach$12; any other Event subtype throws
 * ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ChoosePhotoMouseHandler implements EventHandler {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ChoosePhotoMouseHandler(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static EventHandler create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ChoosePhotoMouseHandler(controller);
  }
  
  @Override
  public void handle(Event event) {
      DirectorateAndDepartmentForwardHandleController._lambda$choosePhotoAttach$12(controller, (MouseEvent) event);
  }
}
