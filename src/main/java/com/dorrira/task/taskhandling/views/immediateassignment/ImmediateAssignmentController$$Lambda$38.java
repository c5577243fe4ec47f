/*
 * Forwards a chosen File with the captured controller to onFileChosen, a different static handler
 * from the one FileSelectedConsumer calls.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import java.io.File;
import java.util.function.Consumer;

final class FileChosenConsumer implements Consumer {
  private final ImmediateAssignmentController controller;

  private FileChosenConsumer(ImmediateAssignmentController controller) {
    this.controller = controller;
  }

  public static Consumer create(ImmediateAssignmentController controller) {
    return new FileChosenConsumer(controller);
  }

  @Override
  public void accept(Object file) {
    // A non-File argument fails this cast before the handler runs.
    ImmediateAssignmentController.onFileChosen(controller, (File) file);
  }
}
