/*
 * Binds a controller and a FilesService into a Consumer: each accepted object is cast to File and
 * passed, with both captured values, to the controller's static _lambda$null$35.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.io.File;
import java.util.function.Consumer;

final class FileChooserConsumer implements Consumer {
  private final DirectorateAndDepartmentForwardHandleController controller;
  private final FilesService service;
  private FileChooserConsumer(DirectorateAndDepartmentForwardHandleController controller,
      FilesService service) {
    this.controller = controller;
    this.service = service;
  }
  
  public static Consumer create(DirectorateAndDepartmentForwardHandleController controller,
      FilesService service) {
    return new FileChooserConsumer(controller, service);
  }
  
  @Override
  public void accept(Object o) {
      // An argument that is not a File fails with ClassCastException before the controller is
      // reached, while null passes through as a null File.
      DirectorateAndDepartmentForwardHandleController._lambda$null$35(controller, service, (File) o);
  }
}
