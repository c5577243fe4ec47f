/*
 * Bridges a raw ChangeListener callback to the controller's static onTextChanged, passing the
 * controller, the observed value, and the old and new values cast to String.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TextChangeListener implements ChangeListener {
  private final ImmediateAssignmentController controller;

  private TextChangeListener(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static ChangeListener create(ImmediateAssignmentController controller) {
    return new TextChangeListener(controller);
  }

  @Override
  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    // Null old or new values pass through the casts unchanged, but any non-String value throws
    // ClassCastException.
    ImmediateAssignmentController.onTextChanged(controller, observable, (String) oldValue, (String) newValue);
  }
}
