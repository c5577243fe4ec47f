/*
 * Runnable bound to a ProcessListener that opens the controller's current alert with showAndWait,
 * posted through Platform.runLater by ProcessListener.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

final class AlertShowRunnable implements Runnable {
  private final ProcessListener processListener;

  private AlertShowRunnable(ProcessListener processListener) {
    this.processListener = processListener;
  }

  public static Runnable create(ProcessListener processListener) {
    return new AlertShowRunnable(processListener);
  }

  @Override
  public void run() {
    ProcessListener.showAlertAndWait(processListener);
  }
}
