/*
 * Receives Firebase Cloud Messaging data messages and parses their JSON "payload" entry. It hands
 * the payload to the app in three ways: appended to the PushRegistry list, accumulated in the
 * Launch.PushNotification system property, and fired through RuntimeArgsService when that service
 * is present. When the payload's operate value is 1 or 2, sendNotification posts a system
 * notification built by getNotification. On API 26+ that notification needs the channel from
 * createChannelId, and on API 23+ a non-empty badge triggers setBadge. The badge field is set
 * while parsing and read later by getNotification, so it keeps the last parsed value until a later
 * message overwrites it.
 */
package com.gluonhq.impl.charm.down.plugins.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.RuntimeArgsService;
import com.gluonhq.charm.down.plugins.android.AndroidNSSPushNotificationsService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * FcmMessagingService is used in the "onMessageReceived" callback to handle each push notification
 * Showing it as a new notification and forwarding the payload to the RemoteActionListener of
 * the runtime args.
 */
public class PushFcmMessagingService extends FirebaseMessagingService {

    private static final Logger LOG = Logger.getLogger(PushFcmMessagingService.class.getName());
    /**
     * The same id is used to create the channel and to attach notifications to it, so both must
     * match.
     */
    private static final String CHANNEL_ID = "charm_down_channel";
    /**
     * Fixed request code for every content PendingIntent; messages stay apart only through the
     * intent's data URI.
     */
    public static final int REQUEST_CODE = 123456;

    /**
     * Instance state that outlives a single message; a message whose parsing fails before the
     * badge key leaves the previous badge in place.
     */
    private String badge = "";
    private String payload = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (AndroidNSSPushNotificationsService.debug) {
            LOG.log(Level.INFO, String.format("Message received from %s", remoteMessage.getFrom()));
        }
        // Defaults used when the payload is absent or parsing stops early; operate staying 0 means
        // no notification is shown.
        String objectId = "";
        String title = "";
        String sender = "";
        String body = "";
        long sendTime = 0l;
        String moduleWorkflowType = "";
        long operate = 0l;
        boolean nssFast = false;
        JSONObject jsonObject = new JSONObject();
        try {
            remoteMessage.getData();
            // A missing "payload" key gives null, which is turned into an empty string so the
            // property concatenation below never inserts "null".
            payload = remoteMessage.getData().get("payload");
            if (payload == null) {
                payload = "";
            }
            if (payload != null && !payload.isEmpty()) {
                System.out.println("com.dorrira payload = " +payload);
                jsonObject = new JSONObject(payload);
                // The raw payload is recorded before any field is read, because org.json getString
                // and getLong throw on a missing key or wrong type.
                PushRegistry.getInstance().setDataNotify(payload);
                objectId = jsonObject.getString("objectId");
                title = jsonObject.getString("title");
                sender = jsonObject.getString("sender");
                body = jsonObject.getString("body");
                sendTime = jsonObject.getLong("sendTime");
                moduleWorkflowType = jsonObject.getString("moduleWorkflowType");
                badge = jsonObject.getString("badge");
                operate = jsonObject.getLong("operate");
            } else {
                jsonObject = new JSONObject();
            }
        } catch (Exception e) {
            // Any parse failure lands here. Fields read before the failure keep their values and
            // the rest keep their defaults, e.g. a payload without "operate" leaves operate at 0.
            LOG.log(Level.WARNING, String.format("Error parsing remote message data: %s", remoteMessage.getData()), e);
        }

        // Sets the platform property only when nothing set it before, never overriding an existing
        // value.
        if (System.getProperty("javafx.platform") == null) {
            System.setProperty("javafx.platform", "android");
        }

        // check existing properties
        String rasMessage = payload;
        // Each payload is appended to what the property already holds, using the literal separator
        // "#%%##%%#". For example, a previous "A" and a new "B" give "A#%%##%%#B", and an empty
        // payload still adds a trailing separator.
        String rasMessageBefore = System.getProperty("Launch.PushNotification");
        if (rasMessageBefore != null && !rasMessageBefore.isEmpty()) {
            rasMessage = rasMessageBefore + "#%%##%%#" + payload;
        }
        if (nssFast) {
            if (AndroidNSSPushNotificationsService.debug) {
                LOG.log(Level.INFO, "Message will be processed through RAS");
            }
            System.setProperty("Launch.PushNotification", rasMessage);
            String finalRasMessage = rasMessage;
            Services.get(RuntimeArgsService.class)
                    .ifPresent(ras -> ras.fire("Launch.PushNotification", finalRasMessage));
        } else {
            if (AndroidNSSPushNotificationsService.debug) {
                LOG.log(Level.INFO, "Message will be processed through a PushNotificationActivity");
            }
            // The listener receives the whole accumulated string, not just this message's payload.
            System.setProperty("Launch.PushNotification", rasMessage);
            String finalRasMessage = rasMessage;
            Services.get(RuntimeArgsService.class)
                    .ifPresent(ras -> ras.fire("Launch.PushNotification", finalRasMessage));

            // Only operate values 1 and 2 produce a visible notification; any other value still
            // updates the property and fires the event.
            if (operate == 1 || operate == 2) {
                sendNotification(objectId, title, body);
            }
        }
    }

    private void sendNotification(String objectId, String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (AndroidNSSPushNotificationsService.debug) {
            LOG.log(Level.INFO, String.format("Sending push notification with id: %s, title: %s, body: %s", objectId, title, body));
        }
        // The id is the current time in seconds, modulo Integer.MAX_VALUE. For example,
        // 1,700,000,000,000 ms gives 1,700,000,000, which is already below 2,147,483,647 and stays
        // unchanged. Two messages in the same second share an id, so the later one replaces the
        // earlier.
        int notificationID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        // An empty objectId is replaced by a random UUID, so the data URI still gets a distinct
        // segment.
        notificationManager.notify(notificationID, getNotification(title, body, objectId.isEmpty() ?
                UUID.randomUUID().toString() : objectId));
    }

    private Notification getNotification(String title, String body, String messageId) {
        final Application application = getApplication();

        Intent resultIntent = new Intent(application, PushNotificationActivity.class);
        // If PushNotificationActivity is already on top, this reuses it and delivers the new
        // intent instead of stacking another instance.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.setData(getData(messageId));
        // Carries the full accumulated property, so the activity sees every payload received so
        // far and not only this one.
        resultIntent.putExtra("message", System.getProperty("Launch.PushNotification"));
        resultIntent.putExtra("packageName", application.getPackageName());

        // ONE_SHOT lets the intent fire once, and UPDATE_CURRENT refreshes the extras when an
        // equal intent (same data URI) already exists.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                application, REQUEST_CODE, resultIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification.Builder builder = new Notification.Builder(application);

        if (title != null) {
            builder.setContentTitle(title);
        }
        builder.setContentText(body);

        // Uses the application's own icon resource as the status-bar icon.
        builder.setSmallIcon(application.getApplicationInfo().icon);

        builder.setPriority(2); // Notification.PRIORITY_MAX (api 16+ only)

        builder.setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_EVENT);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        builder.setDefaults(Notification.DEFAULT_VIBRATE);

        // The badge must be a decimal integer string; e.g. "3" broadcasts a count of 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (badge != null && !badge.isEmpty()) {
                setBadge(this.getApplicationContext(), Integer.parseInt(badge));
            }
        }

        // On API 26+ a notification without an existing channel is not shown, so the channel is
        // created before its id is set.
        if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */) {
            createChannelId();
            builder.setChannelId(CHANNEL_ID);
        }

        // Removes the notification from the shade once the user taps it.
        builder.setAutoCancel(true);

        return builder.build();
    }

    private Uri getData(String messageId) {
        // Appends messageId as an already-encoded path segment to a fixed base URI, which makes
        // intents for different ids unequal.
        return Uri.withAppendedPath(Uri.parse("charm://down/Id/#"), messageId);
    }

    private void createChannelId() {
        final NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final Application application = getApplication();
        final ApplicationInfo applicationInfo = application.getApplicationInfo();
        final int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is not a resource, so the plain nonLocalizedLabel string
        // is used as the channel name.
        final CharSequence appName = stringId == 0
                ? applicationInfo.nonLocalizedLabel.toString()
                : application.getString(stringId);
        int importance           = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, appName, importance);
        mChannel.setShowBadge(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Broadcasts the count to launchers listening for the badge update action; if no launcher
     * activity of this package is found, it logs and sends nothing.
     */
    public static void setBadge(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            LOG.log(Level.INFO, String.format("LauncherClassName: %s", launcherClassName));
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Scans every launcher activity on the device and returns the first one whose package matches
     * this app, comparing case-insensitively. It returns null when none matches.
     */
    public static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                String className = resolveInfo.activityInfo.name;
                return className;
            }
        }
        return null;
    }

}
