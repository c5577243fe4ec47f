/*
 * Adapts a raw Consumer of a native plugin to the controller's static onNativePluginReady
 * callback, casting the argument to NativePlugin.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class NativePluginConsumer implements Consumer {
  /**
   * One shared instance is enough because the adapter captures no state.
   */
  private static final NativePluginConsumer instance = new NativePluginConsumer();

  private NativePluginConsumer() {}

  public static Consumer create() {
    return instance;
  }

  @Override
  public void accept(Object plugin) {
    ImmediateAssignmentController.onNativePluginReady((NativePlugin) plugin);
  }
}
