// Stand-in for Charm Down's ConnectivityService (connectivity plugin, not served).
package com.gluonhq.charm.down.plugins;

public interface ConnectivityService {

    boolean isConnected();
}
