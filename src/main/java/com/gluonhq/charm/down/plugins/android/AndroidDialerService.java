/*
 * Places a phone call on Android. It checks the CALL_PHONE permission, and then, for a non-empty
 * number, starts an ACTION_CALL intent with a tel: URI through the application context.
 */
package com.gluonhq.charm.down.plugins.android;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.gluonhq.charm.down.plugins.DialerService;
import com.gluonhq.impl.charm.down.plugins.android.AndroidApplication;
import com.gluonhq.impl.charm.down.plugins.android.PermissionRequestActivity;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AndroidDialerService implements DialerService {

    private static final Logger LOG = Logger.getLogger(AndroidDialerService.class.getName());

    @Override
    public void call(String phoneNumber) {

        boolean dialerEnabled = PermissionRequestActivity.verifyPermissions(new String[]{Manifest.permission.CALL_PHONE});
        if (!dialerEnabled) {
            LOG.log(Level.WARNING, "Dialer disabled");
            return;
        }

        // A null or empty number is ignored without any log entry, after the permission check has
        // already run.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            Uri uriNumber = Uri.parse("tel:"+ phoneNumber);
            Intent dialIntent = new Intent(Intent.ACTION_CALL, uriNumber);
            // The activity is started from the application context rather than from an Activity,
            // and Android only allows that when NEW_TASK is set.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AndroidApplication.getApplication().startActivity(dialIntent);
        }
    }
}
