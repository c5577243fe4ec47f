package com.gluonhq.impl.charm.down.plugins.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.RuntimeArgsService;

/**
 * Opened when the user taps a push notification. It hands a message no listener has handled yet
 * to the Launch.PushNotification listeners, brings the app to the front and closes.
 */
public class PushNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("message");
            // Listeners clear Launch.PushNotification once they have handled it, so the message is
            // handed on again only while it is still pending.
            String pending = System.getProperty("Launch.PushNotification");
            if (message != null && !message.isEmpty() && pending != null && !pending.isEmpty()) {
                Services.get(RuntimeArgsService.class)
                        .ifPresent(ras -> ras.fire("Launch.PushNotification", message));
            }
            String packageName = intent.getStringExtra("packageName");
            if (packageName == null) {
                packageName = getPackageName();
            }
            Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(launch);
            }
        }
        finish();
    }
}
