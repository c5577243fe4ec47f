package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NSSWebViewSerVice.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NSSWebViewSerVice (AndroidNSSWebViewSerVice on Android).
 */
public class NSSWebViewSerViceFactory extends DefaultServiceFactory<NSSWebViewSerVice> {

    public NSSWebViewSerViceFactory() {
        super(NSSWebViewSerVice.class);
    }
}
