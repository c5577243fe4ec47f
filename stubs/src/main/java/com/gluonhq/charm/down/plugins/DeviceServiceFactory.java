// Stand-in for Charm Down's DeviceServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>DeviceService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class DeviceServiceFactory extends DefaultServiceFactory<DeviceService> {

    public DeviceServiceFactory() {
        super(DeviceService.class);
    }
}
