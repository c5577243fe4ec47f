/*
 * Checks video capture through the Android video service. With no camera app, the call yields an
 * empty result. With one, it starts ACTION_VIDEO_CAPTURE with an output file, then completes with
 * that file on RESULT_OK and with empty on RESULT_CANCELED. videoRecording is called on the FX
 * thread through onFx, and its future completes only after the test thread waits for the started
 * intent and delivers the result. A recorded file is also handed to the media scanner.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSVideoUIImageSerVice;

import java.io.File;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(AndroidFxTestRunner.class)
public class VideoServiceTest extends AndroidTestSupport {

    // The only test of AndroidNSSVideoUIImageSerVice (see AndroidTestSupport).
    @Test
    public void recordsAVideoIntoTheMoviesFolder() throws Exception {
        // Permissions are granted up front, so no permission request stands between the call and
        // the capture intent.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NSSVideoUIImageSerVice video = Services.get(NSSVideoUIImageSerVice.class).orElseThrow(AssertionError::new);
        assertTrue(video instanceof AndroidNSSVideoUIImageSerVice);

        // No camera app: nothing comes back.
        assertFalse(onFx(video::videoRecording).get(10, TimeUnit.SECONDS).isPresent());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Record";
        // Registering a resolver for the capture intent makes the package manager report a camera
        // app, so the service starts the capture.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);

        CompletableFuture<Optional<File>> recorded = onFx(video::videoRecording);
        // The call runs on the FX thread, so the test waits for it to start the activity before
        // reading the intent.
        ShadowActivity.IntentForResult started = awaitStartedForResult(activity);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.getAction());
        // The test writes the file at the output path itself, as a camera app would.
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        File target = new File(output.getPath());
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), new byte[]{0, 0, 0, 24});
        // RESULT_OK arrives with no data intent, so the service has to rely on the output path it
        // chose.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertEquals(Optional.of(target), recorded.get(10, TimeUnit.SECONDS));
        // The name is NSSVideo_ followed by eight digits, an underscore, six digits and the .mov
        // extension.
        assertTrue(target.getName().matches("NSSVideo_\\d{8}_\\d{6}\\.mov"));
        // The new file is passed to the media scanner so other apps can find it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(target.toString()));

        // Cancelled recording: nothing comes back.
        recorded = onFx(video::videoRecording);
        started = awaitStartedForResult(activity);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(recorded.get(10, TimeUnit.SECONDS).isPresent());
    }
}
