/*
 * Checks that registering for push notifications sets up the default Firebase app from the bundled
 * configuration and schedules a persisted periodic job. It also checks that a token refresh
 * reaches the service's token property. The listener records each new token so the test can see
 * the token changed exactly once. Registration runs twice to show that a second call neither
 * throws nor changes the app's options.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSPushNotificationsService;
import com.gluonhq.impl.charm.down.plugins.android.PushInstanceIdService;
import com.gluonhq.impl.charm.down.plugins.android.PushNotificationJobService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidFxTestRunner.class)
public class PushNotificationsServiceTest extends AndroidTestSupport {

    // The only test that registers: the default Firebase app can be set up once per process.
    @Test
    public void registerSetsUpFirebaseAndHandsTheTokenOn() throws Exception {
        // Makes Play services available to the emulated device before registering.
        installPlayServices();
        NSSPushNotificationsService push = Services.get(NSSPushNotificationsService.class).orElseThrow(AssertionError::new);
        assertTrue(push instanceof AndroidNSSPushNotificationsService);
        // A copy-on-write list, since the listener may fire on the FX thread while the test thread
        // reads the list.
        List<String> tokens = new CopyOnWriteArrayList<>();
        push.tokenProperty().addListener((o, oldToken, newToken) -> tokens.add(newToken));

        push.register();

        // The ids come from google-services.json.
        assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
        assertEquals("000000000000", FirebaseApp.getInstance().getOptions().getGcmSenderId());
        JobScheduler jobs = (JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job registration scheduled is looked up by id 10.
        JobInfo job = jobs.getPendingJob(10);
        assertNotNull(job);
        assertEquals(PushNotificationJobService.class.getName(), job.getService().getClassName());
        // 60 * 60 * 1000 milliseconds is one hour, the job's repeat interval.
        assertEquals(60 * 60 * 1000, job.getIntervalMillis());
        // A persisted job survives a reboot, which needs the RECEIVE_BOOT_COMPLETED permission.
        assertTrue(job.isPersisted());
        // A second registration reuses the Firebase app.
        push.register();
        assertEquals("000000000000", FirebaseApp.getInstance().getOptions().getGcmSenderId());

        // Building the service through Robolectric gives it a context, and onTokenRefresh is then
        // called directly, as Firebase would.
        Robolectric.buildService(PushInstanceIdService.class).create().get().onTokenRefresh();
        // The token property is updated on the FX thread, so that queue is drained before reading
        // it.
        flushFx();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, push.tokenProperty().get());
        // Exactly one change, so neither register call set a token itself.
        assertEquals(List.of(token), tokens);
    }
}
