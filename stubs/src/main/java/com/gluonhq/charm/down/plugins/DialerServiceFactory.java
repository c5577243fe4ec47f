// Stand-in for Charm Down's DialerServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>DialerService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class DialerServiceFactory extends DefaultServiceFactory<DialerService> {

    public DialerServiceFactory() {
        super(DialerService.class);
    }
}
