/*
 * Forwards a selected File, together with the controller captured at creation, to the controller's
 * static onFileSelected.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import java.io.File;
import java.util.function.Consumer;

final class FileSelectedConsumer implements Consumer {
  private final ImmediateAssignmentController controller;

  /**
   * Instances come only from create, which builds a new one on each call because each one holds
   * its own controller.
   */
  private FileSelectedConsumer(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static Consumer create(ImmediateAssignmentController controller) {
    return new FileSelectedConsumer(controller);
  }

  @Override
  public void accept(Object file) {
    ImmediateAssignmentController.onFileSelected(controller, (File) file);
  }
}
