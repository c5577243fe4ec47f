/*
 * Event handler bound to a ProcessListener that calls showLoadingPopup to show the controller's
 * loading popup; it casts the LifecycleEvent but does not otherwise use it.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

final class AlertHiddenHandler implements EventHandler {
  private final ProcessListener processListener;

  private AlertHiddenHandler(ProcessListener processListener) {
    this.processListener = processListener;
  }

  public static EventHandler create(ProcessListener processListener) {
    return new AlertHiddenHandler(processListener);
  }

  @Override
  public void handle(Event event) {
    // ProcessListener sets this as the error alert's on-hidden handler, so the popup appears only
    // after that alert closes.
    ProcessListener.showLoadingPopup(processListener, (LifecycleEvent) event);
  }
}
