/*
 * Adapts a LifecycleEvent handler to the controller's static onLifecycle, supplying the captured
 * controller and the event cast to LifecycleEvent.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class LifecycleHandler implements EventHandler {
  private final ImmediateAssignmentController controller;

  private LifecycleHandler(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static EventHandler create(ImmediateAssignmentController controller) {
    return new LifecycleHandler(controller);
  }

  @Override
  public void handle(Event event) {
    // The cast requires that this handler be attached only where LifecycleEvent instances are
    // fired.
    ImmediateAssignmentController.onLifecycle(controller, (LifecycleEvent) event);
  }
}
