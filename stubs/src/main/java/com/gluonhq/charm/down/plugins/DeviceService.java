// Stand-in for Charm Down's DeviceService (device plugin, not served).
package com.gluonhq.charm.down.plugins;

public interface DeviceService {

    String getModel();

    String getUuid();

    String getVersion();
}
