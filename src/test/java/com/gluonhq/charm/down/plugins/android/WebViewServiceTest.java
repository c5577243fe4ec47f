/*
 * Checks the web view service. Opening a URL or raw HTML starts NSSWebViewActivity for result, and
 * the test then builds that activity itself to inspect what its web view loaded. The page's chrome
 * client answers camera and microphone requests, granting them for the opened URL's origin and
 * denying another one. Without the needed permissions granted, the service asks for them and
 * starts no page.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorrira.documentmanager.NSSWebViewActivity;
import com.dorrira.documentmanager.R;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSWebViewSerVice;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AndroidFxTestRunner.class)
public class WebViewServiceTest extends AndroidTestSupport {

    /**
     * Looked up on each call, and fails the test if the registered implementation is not the
     * Android one.
     */
    private NSSWebViewSerVice service() {
        NSSWebViewSerVice service = Services.get(NSSWebViewSerVice.class).orElseThrow(AssertionError::new);
        assertTrue(service instanceof AndroidNSSWebViewSerVice);
        return service;
    }

    /**
     * Turns the latest start-for-result into a real activity by building it with the same intent,
     * so setup runs its creation and the page loads; it checks the target class and returns the
     * view with id nss_web_view, and each call uses one started intent.
     */
    private WebView open() throws Exception {
        ShadowActivity.IntentForResult started = awaitStartedForResult(activity);
        assertEquals(NSSWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        NSSWebViewActivity page = Robolectric.buildActivity(NSSWebViewActivity.class, started.intent).setup().get();
        return page.findViewById(R.id.nss_web_view);
    }

    @Test
    public void opensUrlThenHtml() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        service().openWebViewURL("http://127.0.0.1:8080/room/1", "Phong hop");
        WebView web = open();
        assertEquals("http://127.0.0.1:8080/room/1", shadowOf(web).getLastLoadedUrl());
        // The title sits in a static field of the activity, so it reflects the last page opened.
        assertEquals("Phong hop", NSSWebViewActivity.title);

        // Opening content after a URL starts a new activity, so open() is called again to get its
        // fresh web view.
        service().openWebViewContent("<p>Xin chao</p>");
        web = open();
        assertEquals("<p>Xin chao</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Content goes through loadDataWithBaseURL rather than loadUrl, so the new view has no
        // last loaded URL.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cameraAndMicrophoneOnlyForTheOpenedPage() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        service().openWebViewURL("http://127.0.0.1:8080/room/1", "Phong hop");
        WebChromeClient chrome = shadowOf(open()).getWebChromeClient();

        // An origin with the opened URL's host and port is granted even though the path differs,
        // while the other origin is denied.
        assertEquals("denied", ask(chrome, "https://other.example/"));
        assertEquals("granted", ask(chrome, "http://127.0.0.1:8080/"));
    }

    /** What the page answers to a camera and microphone request from the given origin. */
    private static String ask(WebChromeClient chrome, String origin) {
        // A one-element array lets the anonymous class write the answer, since captured locals
        // must be effectively final, and "none" remains if the client neither grants nor denies.
        String[] answer = {"none"};
        chrome.onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answer[0] = "granted";
            }

            @Override
            public void deny() {
                answer[0] = "denied";
            }
        });
        // Read right after onPermissionRequest returns, so only a grant or deny made during that
        // call is seen.
        return answer[0];
    }

    @Test
    public void withoutCameraAndAudioNothingOpens() throws Exception {
        // No permissions are granted in this test, so both calls should stop at a permission
        // request.
        service().openWebViewURL("http://127.0.0.1:8080/room/1", "Phong hop");
        service().openWebViewContent("<p>Xin chao</p>");
        // The service calls pass through the FX thread, so it is drained before checking what
        // started.
        flushFx();
        // Apart from permission requests, nothing may have been started.
        assertEquals(List.of(), startedBesidesPermissionRequests());
        // Camera is the first permission asked for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
