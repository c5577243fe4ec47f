/*
 * Adapts a ChangeListener so that each change of the observed value is passed, together with the
 * controller given to create, to the controller's static _lambda$initAutoCompleteTextFieldVni$43.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ReceiverChangeListener implements ChangeListener {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private ReceiverChangeListener(DirectorateAndDepartmentForwardHandleController controller) {
    this.controller = controller;
  }
  
  public static ChangeListener create(DirectorateAndDepartmentForwardHandleController controller) {
    return new ReceiverChangeListener(controller);
  }
  
  @Override
  public void changed(ObservableValue value, Object oldValue, Object newValue) {
      // The old and new values are both cast to ReceiverUser, so the observed value must hold
      // ReceiverUser or null, or a ClassCastException is thrown here.
      DirectorateAndDepartmentForwardHandleController._lambda$initAutoCompleteTextFieldVni$43(controller, value,
              (ReceiverUser) oldValue, (ReceiverUser) newValue);
  }
}
