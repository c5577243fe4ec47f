/*
 * Stateless EventHandler that casts each event to ActionEvent and passes it to the controller's
 * static _lambda$null$2.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class ActionEventHandler implements EventHandler {
  /**
   * With no fields to capture, one shared instance serves every create call.
   */
  private static final ActionEventHandler instance = new ActionEventHandler();
  private ActionEventHandler() {
  }
  
  public static EventHandler create() {
    return instance;
  }
  
  @Override
  public void handle(Event event) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$2((ActionEvent) event);
  }
}
