/*
 * Runs the program under Robolectric with Play Services installed. A token refresh from the push
 * instance service must reach the program's database and, after login, the server's devices
 * collection. A push message built from a JSON payload must then appear in the notification list.
 * fx wraps harness reads on the FX thread, so they can be used inside wait lambdas that cannot
 * throw checked exceptions.
 */
package com.dorrira.documentmanager;

import static org.junit.Assert.assertEquals;


import com.dorrira.AppHarness;
import com.dorrira.notification.model.Notification;
import com.gluonhq.charm.down.plugins.android.AndroidFxTestRunner;
import com.gluonhq.charm.down.plugins.android.AndroidTestSupport;
import com.gluonhq.impl.charm.down.plugins.android.PushFcmMessagingService;
import com.gluonhq.impl.charm.down.plugins.android.PushInstanceIdService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The program on Android: its device token and the pushes it receives (one start a JVM: Firebase is set up once). */
@RunWith(AndroidFxTestRunner.class)
public class AndroidProgramTest extends AndroidTestSupport {

    @Test
    public void keepsItsTokenInTheDatabaseAndListsAPushedNotification() throws Exception {
        // Installed before the program starts, so the Firebase calls below have services to use.
        installPlayServices();
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            Robolectric.buildService(PushInstanceIdService.class).create().get().onTokenRefresh();
            String token = FirebaseInstanceId.getInstance().getToken();
            // The stored token is read on the FX thread at each poll, until it equals the one
            // Firebase issued.
            app.waitFor("the token's row", () -> token.equals(fx(DocumentManager::getTokenFromDB)));
            app.loginAsAdmin();
            // The devices row only appears after login.
            app.waitFor("the token sent at login", () -> app.server.store().find("devices", "deviceToken", token) != null);

            String payload = "{\"objectId\":\"VB-12\",\"title\":\"Van ban moi\",\"sender\":\"Van thu\",\"body\":\"Cong van so 12\","
                    + "\"sendTime\":1700000000000,\"moduleWorkflowType\":\"1\",\"operate\":2,\"badge\":\"4\"}";
            // The payload travels under the "payload" key of the message's data map, as the
            // messaging service receives it.
            Robolectric.buildService(PushFcmMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage("sender", Map.of("payload", payload)));
            app.waitFor("the pushed notification listed", () -> fx(() -> DocumentManager.OBSERVABLELIST_NOTIFICATION.stream()
                    .map(Notification::getObjectId).anyMatch("VB-12"::equals)));
            assertEquals("", System.getProperty("Launch.PushNotification"));
        }
    }

    /**
     * Any checked failure from the FX call is rethrown as IllegalStateException, so a Callable can
     * be used where checked exceptions are not allowed.
     */
    private static <T> T fx(java.util.concurrent.Callable<T> read) {
        try {
            return AppHarness.fx(read);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
