/*
 * Wraps a call to the controller's static onDeferredInit as a Runnable, so the call can be queued
 * with the captured controller and run later.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

final class DeferredInitRunnable implements Runnable {
  private final ImmediateAssignmentController controller;

  private DeferredInitRunnable(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static Runnable create(ImmediateAssignmentController controller) {
    return new DeferredInitRunnable(controller);
  }

  @Override
  public void run() {
    ImmediateAssignmentController.onDeferredInit(controller);
  }
}
