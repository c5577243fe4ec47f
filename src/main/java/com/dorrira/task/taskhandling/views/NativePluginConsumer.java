/*
 * Shares one stateless Consumer that casts its argument to NativePlugin and hands it to the static
 * _lambda$null$13, with no controller involved.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.NativePlugin;

import java.util.function.Consumer;

final class NativePluginConsumer implements Consumer {
    
    private static final NativePluginConsumer instance = new NativePluginConsumer();
    
    private NativePluginConsumer() {}
    
    /**
     * Every call returns the same instance, created once when the class is initialized.
     */
    public static Consumer create() {
        return instance;
    }
    
    @Override
    public void accept(Object t) {
        DirectorateForwardController._lambda$null$13((NativePlugin) t);
    }
    
}
