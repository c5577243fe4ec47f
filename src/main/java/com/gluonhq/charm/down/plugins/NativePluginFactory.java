package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NativePlugin.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NativePlugin (AndroidNativePlugin on Android).
 */
public class NativePluginFactory extends DefaultServiceFactory<NativePlugin> {

    public NativePluginFactory() {
        super(NativePlugin.class);
    }
}
