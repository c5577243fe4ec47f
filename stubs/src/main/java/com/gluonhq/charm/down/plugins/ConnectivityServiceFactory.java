// Stand-in for Charm Down's ConnectivityServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>ConnectivityService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class ConnectivityServiceFactory extends DefaultServiceFactory<ConnectivityService> {

    public ConnectivityServiceFactory() {
        super(ConnectivityService.class);
    }
}
