package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NSSStoreAppService.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NSSStoreAppService (AndroidNSSStoreAppService on Android).
 */
public class NSSStoreAppServiceFactory extends DefaultServiceFactory<NSSStoreAppService> {

    public NSSStoreAppServiceFactory() {
        super(NSSStoreAppService.class);
    }
}
