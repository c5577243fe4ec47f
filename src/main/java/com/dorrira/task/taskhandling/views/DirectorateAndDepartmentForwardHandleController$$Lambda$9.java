/*
 * Wraps a controller as an EventHandler that casts each event to MouseEvent and forwards it, with
 * the controller, to the static _lambda$choosePhotoCameraAttach$17; another Event subtype throws
 * ClassCastException.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ChoosePhotoCameraMouseHandler implements EventHandler {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ChoosePhotoCameraMouseHandler(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static EventHandler create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ChoosePhotoCameraMouseHandler(controller);
  }
  
  @Override
  public void handle(Event event) {
      DirectorateAndDepartmentForwardHandleController._lambda$choosePhotoCameraAttach$17(controller, (MouseEvent) event);
  }
}
