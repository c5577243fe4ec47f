/*
 * Stateless EventHandler that casts each event to LifecycleEvent and forwards it to the
 * controller's static _lambda$initialize$6; a shared single instance is returned by every create
 * call.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class LifecycleInitHandler implements EventHandler {
  private static final LifecycleInitHandler instance = new LifecycleInitHandler();
  private LifecycleInitHandler() {
  }
  
  public static EventHandler create() {
    return instance;
  }
  
  @Override
  public void handle(Event event) {
    DirectorateAndDepartmentForwardHandleController._lambda$initialize$6((LifecycleEvent) event);
  }
}
