// Stand-in for Charm Down's Android ConnectivityService (connectivity plugin, not served): whether
// the device has a connected network, from Android's connectivity manager.
package com.gluonhq.charm.down.plugins.android;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gluonhq.charm.down.plugins.ConnectivityService;
import com.gluonhq.impl.charm.down.plugins.android.AndroidApplication;

public class AndroidConnectivityService implements ConnectivityService {

    @Override
    public boolean isConnected() {
        Application application = AndroidApplication.getApplication();
        if (application == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
