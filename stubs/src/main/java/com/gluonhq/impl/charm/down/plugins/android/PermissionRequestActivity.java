// Stand-in for Charm Down's internal PermissionRequestActivity (not served): checks runtime
// permissions. Missing ones are requested from the user through the activity hosting the app;
// the call answers for the permissions granted at the time it is made.
package com.gluonhq.impl.charm.down.plugins.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import javafxports.android.FXActivity;

public class PermissionRequestActivity {

    private static final int REQUEST_CODE = 10010;

    private PermissionRequestActivity() {
    }

    /**
     * True when every permission given is granted.
     */
    public static boolean verifyPermissions(String... permissions) {
        Activity activity = FXActivity.getInstance();
        Context context = activity != null ? activity : AndroidApplication.getApplication();
        if (context == null) {
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (activity != null) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        return false;
    }
}
