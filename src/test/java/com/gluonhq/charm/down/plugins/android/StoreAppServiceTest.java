/*
 * Checks the store version check against a local HTTP server whose page lists version 2.0.1 under
 * a Current Version label. The listing URL is redirected to that server for the test, and the
 * finally block restores it and stops the server, so later tests see the normal address. AsyncTask
 * work runs inline and the main looper is drained after each check, so any dialog exists before
 * the asserts. A matching version shows no dialog; an older one shows a dialog whose positive
 * button opens the package's Play Store page.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSStoreAppService;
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

@RunWith(AndroidFxTestRunner.class)
public class StoreAppServiceTest extends AndroidTestSupport {

    // The only test of AndroidNSSStoreAppService (see AndroidTestSupport).
    @Test
    public void offersTheUpdateOnlyWhenTheStoreHasAnotherVersion() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress below, and a
        // backlog of 0 takes the default.
        HttpServer store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store.createContext("/store/apps/details", exchange -> {
            // Each request's query is recorded, which shows which package was asked for and how
            // many fetches were made.
            asked.add(exchange.getRequestURI().getQuery());
            byte[] page = ("<html><body><div class=\"info\"><div>Current Version</div>"
                    + "<span>2.0.1</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The exact length is sent, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        store.start();
        // The current URL is saved because setListingUrl is static and would otherwise leak into
        // later tests.
        String listing = GooglePlayAppVersion.getListingUrl();
        try {
            // The package id is appended after "id=", so each request's query starts with id=
            // followed by the package name.
            GooglePlayAppVersion.setListingUrl("http://127.0.0.1:" + store.getAddress().getPort() + "/store/apps/details?id=");
            // Runs AsyncTask work on the calling thread, so the fetch finishes before
            // checkAppHasNewVersionInStore returns.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            NSSStoreAppService service = Services.get(NSSStoreAppService.class).orElseThrow(AssertionError::new);
            assertTrue(service instanceof AndroidNSSStoreAppService);

            // Same version: no dialog.
            service.checkAppHasNewVersionInStore("com.dorrira.documentmanager", "v2.0.1", "");
            // The dialog is posted to the main looper, so the looper is idled before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, asked.size());
            assertTrue(asked.get(0).startsWith("id=com.dorrira.documentmanager"));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // Older version: the dialog's OK opens the store listing.
            service.checkAppHasNewVersionInStore("com.dorrira.documentmanager", "v1.9.0", "");
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // The positive button starts a view intent for the public store page, not for the
            // local server used to fetch the version.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.dorrira.documentmanager", rate.getDataString());
        } finally {
            GooglePlayAppVersion.setListingUrl(listing);
            store.stop(0);
        }
    }
}
