/*
 * Starts the Android build of the app under the FX test runner with Play Services installed, and
 * points the version check at a local HttpServer that serves a listing page reporting version
 * 1.0.0. AsyncTask work runs inline, and the FX queue and then the main Looper are drained,
 * because the answer passes from one to the other. The test checks the Firebase application id,
 * the query the listing received, and that no alert dialog appeared.
 */
package com.dorrira.cucthuehcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrira.AppHarness;
import com.gluonhq.charm.down.plugins.android.AndroidFxTestRunner;
import com.gluonhq.charm.down.plugins.android.AndroidTestSupport;
import com.gluonhq.charm.down.plugins.android.GooglePlayAppVersion;
import com.google.firebase.FirebaseApp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The tax program's start on Android: push registration and the store's version check. */
@RunWith(AndroidFxTestRunner.class)
public class AndroidTaxProgramTest extends AndroidTestSupport {

    @Test
    public void registersForPushOnceAndOffersNoUpdateOfTheVersionInTheStore() throws Exception {
        installPlayServices();
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 on loopback takes a free port; the port actually bound goes into the listing URL
        // below.
        HttpServer store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store.createContext("/store/apps/details", exchange -> {
            // Records each query string, so the test can wait for the request and check its
            // package id and language.
            asked.add(exchange.getRequestURI().getQuery());
            byte[] page = "<html><body><div>Current Version</div><span>1.0.0</span></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        store.start();
        GooglePlayAppVersion.setListingUrl("http://127.0.0.1:" + store.getAddress().getPort() + "/store/apps/details?id=");
        // Runs AsyncTask work on the calling thread, so the store request needs no background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
            app.waitFor("the store asked", () -> !asked.isEmpty());
            // The login screen asks on the FX thread, which then posts the store's answer.
            flushFx();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("id=com.dorrira.cucthuehcm&hl=en", asked.get(0));
            // No alert dialog: the listed version brings no update prompt.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Stops the server even when an assertion fails, with no delay.
            store.stop(0);
        }
    }
}
