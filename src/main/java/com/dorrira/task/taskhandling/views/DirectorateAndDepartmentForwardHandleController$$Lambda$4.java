/*
 * Wraps a controller as an EventHandler that casts each event to LifecycleEvent and passes it to
 * the controller's static _lambda$initialize$5.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class LifecycleEventHandler implements EventHandler {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private LifecycleEventHandler(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static EventHandler create(DirectorateAndDepartmentForwardHandleController controller) {
    return new LifecycleEventHandler(controller);
  }
  
  @Override
  public void handle(Event event) {
      // Only LifecycleEvent instances may reach this handler; any other Event subtype fails the
      // cast with ClassCastException.
      DirectorateAndDepartmentForwardHandleController._lambda$initialize$5(controller, (LifecycleEvent) event);
  }
}
