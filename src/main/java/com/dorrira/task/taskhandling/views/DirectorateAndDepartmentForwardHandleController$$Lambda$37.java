/*
 * Stateless Consumer that casts each accepted object to NativePlugin and passes it to the
 * controller's static _lambda$null$13.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class NativePluginConsumer implements Consumer {
  /**
   * Holding no fields, one shared instance is enough, so create returns this object on every call.
   */
  private static final NativePluginConsumer instance = new NativePluginConsumer();
  private NativePluginConsumer() {
  }
  
  public static Consumer create() {
    return instance;
  }
  
  @Override
  public void accept(Object o) {
      DirectorateAndDepartmentForwardHandleController._lambda$null$13((NativePlugin) o);
  }
}
