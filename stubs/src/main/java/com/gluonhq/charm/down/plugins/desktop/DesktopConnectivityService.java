// Stand-in for Charm Down's desktop connectivity service (connectivity plugin, not served): the
// device's network state. A desktop is taken as always connected, as the program itself takes it
// (ConnectivityServiceWifiAndCellPhoneData.checkInternet), so this one always says connected.
package com.gluonhq.charm.down.plugins.desktop;

import com.gluonhq.charm.down.plugins.ConnectivityService;

public class DesktopConnectivityService implements ConnectivityService {

    @Override
    public boolean isConnected() {
        return true;
    }
}
