/*
 * Feeds Firebase messages to the messaging service and checks what follows. A payload with operate
 * 1 is stored in the push registry and shown as a notification on charm_down_channel. It also sets
 * the badge from the payload's badge field and, when tapped, opens the app through
 * PushNotificationActivity. A payload with operate 0 is stored but not shown, and a message with
 * no payload is handled without throwing. The After hook clears the Launch.PushNotification system
 * property after each test, so a value left by one test cannot reach the next.
 */
package com.gluonhq.impl.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorrira.documentmanager.MainActivity;
import com.gluonhq.charm.down.plugins.android.AndroidFxTestRunner;
import com.gluonhq.charm.down.plugins.android.AndroidTestSupport;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidFxTestRunner.class)
public class PushMessagingTest extends AndroidTestSupport {

    /**
     * Builds a JSON payload that differs only in operate, with the badge sent as the string "4".
     */
    private static String payload(int operate) {
        return "{\"objectId\":\"VB-12\",\"title\":\"Van ban moi\",\"sender\":\"Van thu\",\"body\":\"Cong van so 12\","
                + "\"sendTime\":1700000000000,\"moduleWorkflowType\":\"doc\",\"operate\":" + operate + ",\"badge\":\"4\"}";
    }

    @After
    public void clearPending() {
        System.clearProperty("Launch.PushNotification");
    }

    @Test
    public void receivedPushIsShownAsNotificationThatOpensTheApp() {
        PushFcmMessagingService messaging = Robolectric.buildService(PushFcmMessagingService.class).create().get();
        // The payload travels as a string under the "payload" data key.
        messaging.onMessageReceived(new RemoteMessage("sender", Map.of("payload", payload(1))));

        // The registry keeps the raw payload string as it was received.
        assertTrue(PushRegistry.getInstance().getDataNotify().contains(payload(1)));
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for this message.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Van ban moi", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cong van so 12", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("charm_down_channel", shown.getChannelId());
        // The test never creates this channel, so the service must have created it.
        assertNotNull(manager.getNotificationChannel("charm_down_channel"));
        Intent broadcast = shadowOf(application).getBroadcastIntents().get(0);
        // The badge string "4" becomes the integer badge count of the broadcast.
        assertEquals(4, broadcast.getIntExtra("badge_count", -1));

        // Tapping it opens PushNotificationActivity, which brings the app up and closes.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushNotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(payload(1), tap.getStringExtra("message"));
        // setup() takes the activity through create, start and resume, during which it starts
        // MainActivity and finishes.
        PushNotificationActivity opened = Robolectric.buildActivity(PushNotificationActivity.class, tap).setup().get();
        Intent app = shadowOf(opened).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getComponent().getClassName());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void pushWithoutShowOperationIsStoredButNotShown() {
        PushFcmMessagingService messaging = Robolectric.buildService(PushFcmMessagingService.class).create().get();
        // A message without payload is handled, not thrown on.
        messaging.onMessageReceived(new RemoteMessage("sender", Map.of()));
        // operate 0 marks a message to keep but not display.
        messaging.onMessageReceived(new RemoteMessage("sender", Map.of("payload", payload(0))));

        assertTrue(PushRegistry.getInstance().getDataNotify().contains(payload(0)));
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
