/*
 * Wraps a Dialog in a Runnable whose run hands that same dialog to the controller's static
 * _lambda$null$41; each create call builds a new wrapper.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Dialog;

final class DialogCloseRunnable implements Runnable {
  private final Dialog dialog;
  private DialogCloseRunnable(Dialog dialog) {
    this.dialog = dialog;
  }
  
  public static Runnable create(Dialog dialog) {
    return new DialogCloseRunnable(dialog);
  }
  
  @Override
  public void run() {
      DirectorateAndDepartmentForwardHandleController._lambda$null$41(dialog);
  }
}
