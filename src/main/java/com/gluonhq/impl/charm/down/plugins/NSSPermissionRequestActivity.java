/*
 * Checks Android runtime permissions through PermissionRequestActivity.verifyPermissions, logs a
 * warning when the check returns false, and passes that result back to the caller.
 */
package com.gluonhq.impl.charm.down.plugins;

import android.Manifest;

import com.gluonhq.impl.charm.down.plugins.android.PermissionRequestActivity;

import java.util.logging.Level;
import java.util.logging.Logger;

public class NSSPermissionRequestActivity {

    private static final Logger LOG = Logger.getLogger(NSSPermissionRequestActivity.class.getName());

    /**
     * Passes all five permissions in one call, so the warning always reads "Camera disabled"
     * whichever of them the check rejects.
     */
    public boolean verifyPermissions() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        boolean cameraEnabled = PermissionRequestActivity.verifyPermissions(permissions);
        if (!cameraEnabled) {
            LOG.log(Level.WARNING, "Camera disabled");
        }
        return cameraEnabled;
    }

    /**
     * Static variant that checks only INTERNET and needs no instance.
     */
    public static boolean verifyPermissionInterNet() {
        String[] permissions = {
                Manifest.permission.INTERNET
        };
        boolean cameraEnabled = PermissionRequestActivity.verifyPermissions(permissions);
        if (!cameraEnabled) {
            LOG.log(Level.WARNING, "Permission Internet disabled");
        }
        return cameraEnabled;
    }
}
