package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NSSMailService.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NSSMailService (AndroidNSSMailService on Android).
 */
public class NSSMailServiceFactory extends DefaultServiceFactory<NSSMailService> {

    public NSSMailServiceFactory() {
        super(NSSMailService.class);
    }
}
