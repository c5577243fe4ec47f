package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NSSVideoUIImageSerVice.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NSSVideoUIImageSerVice (AndroidNSSVideoUIImageSerVice on Android).
 */
public class NSSVideoUIImageSerViceFactory extends DefaultServiceFactory<NSSVideoUIImageSerVice> {

    public NSSVideoUIImageSerViceFactory() {
        super(NSSVideoUIImageSerVice.class);
    }
}
