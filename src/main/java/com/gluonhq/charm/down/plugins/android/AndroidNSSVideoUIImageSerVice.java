/*
 * Records a video with the device's camera app and returns the saved file. videoRecording checks
 * camera and storage permissions and resets the shared RESULT property.
 * startNSSVideoUIImageRecording then sends a capture intent that writes to a timestamped .mov file
 * in the public Movies directory and blocks in a nested JavaFX event loop keyed on RESULT. The
 * activity-result handler sets RESULT on success and exits the loop, after which videoRecording
 * returns the file, or empty if the capture was cancelled or could not start.
 */
package com.gluonhq.charm.down.plugins.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.gluonhq.charm.down.plugins.NSSVideoUIImageSerVice;
import com.gluonhq.impl.charm.down.plugins.NestedEventLoopInvoker;
import com.gluonhq.impl.charm.down.plugins.android.PermissionRequestActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javafxports.android.FXActivity;

public class AndroidNSSVideoUIImageSerVice implements NSSVideoUIImageSerVice {

    /**
     * Ties the activity result back to this capture; the handler ignores results that carry any
     * other request code.
     */
    private final static int REQUEST_VIDEO_CAPTURE = 1;
    private static final Logger LOG = Logger.getLogger(AndroidNSSVideoUIImageSerVice.class.getName());
    /**
     * Static and replaced on every recording; the handler lambda reads this field when it runs, so
     * the enter and exit of the nested loop use the same property as their key.
     */
    private static ObjectProperty<File> RESULT = new SimpleObjectProperty<>();
    private final static FXActivity ACTIVITY = FXActivity.getInstance();

    // whether we are in debug mode
    private boolean debug = false;

    public AndroidNSSVideoUIImageSerVice() {
        if ("true".equals(System.getProperty("com.gluonhq.charm.down.debug"))) {
            debug = true;
        }
    }

    @Override
    public Optional<File> videoRecording() {
        if (!verifyPermissions()) {
            return Optional.empty();
        }

        // A fresh property drops the file of an earlier recording, so a cancelled capture yields
        // empty rather than the old result.
        RESULT = new SimpleObjectProperty<>();
        // create Intent to record a video and return control to the calling application
        startNSSVideoUIImageRecording();

        // Reached after the nested loop exits, or at once when no activity or camera app was
        // found, in which case RESULT is still unset and the result is empty.
        return Optional.ofNullable(RESULT.get());
    }

    private void startNSSVideoUIImageRecording() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // Installs a VM policy with no checks, replacing the current one, so handing a file Uri to
        // the camera app does not trip StrictMode's exposed file Uri check on newer Android
        // versions.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The timestamp has one-second precision, so two recordings started within the same second
        // get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String fileName = "NSSVideo_" + timeStamp + ".mov";
        final File video = new File(extStorageDirectory, fileName);
        final Uri videoUri = Uri.fromFile(video);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        if (ACTIVITY == null) {
            LOG.log(Level.WARNING, "FXActivity not found. This service is not allowed when running in background mode or from wearable");
        } else {
            // Registered before the intent is sent, so the result of this capture reaches the
            // handler.
            ACTIVITY.setOnActivityResultHandler((requestCode, resultCode, data) -> {
                if (requestCode == REQUEST_VIDEO_CAPTURE) {
                    if (resultCode == Activity.RESULT_OK) {
                        String path = FileUtils.getPath(ACTIVITY, videoUri);
                        File f = new File(path);
                        MediaScannerConnection.scanFile(ACTIVITY, new String[]{f.toString()}, null, null);
                        RESULT.set(f);
                    }
                    // Runs for every result with this request code, including cancellation, so the
                    // nested loop also ends when no file was set; the exit is posted to the FX
                    // thread where that loop runs.
                    Platform.runLater(() -> {
                        try {
                            NestedEventLoopInvoker.exitNestedEventLoop(RESULT, null);
                        } catch (Exception e) {
                            System.out.println("GalleryActivity: exitNestedEventLoop failed: " + e);
                        }
                    });
                }
            });

            // If no app can handle the capture intent, no loop is entered and videoRecording
            // returns with RESULT unset.
            if (takeVideoIntent.resolveActivity(ACTIVITY.getPackageManager()) != null) {
                ACTIVITY.startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
                try {
                    NestedEventLoopInvoker.enterNestedEventLoop(RESULT);
                } catch (Exception e) {
                    System.out.println("GalleryActivity: enterNestedEventLoop failed: " + e);
                }
            } else {
                System.out.println("GalleryActivity: resolveActivity failed");
            }
        }
    }

    private boolean verifyPermissions() {
        // Storage permissions are checked along with the camera because the video is written to
        // public external storage and read back for the media scan.
        boolean camera = PermissionRequestActivity.verifyPermissions(Manifest.permission.CAMERA, 
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!camera) {
            LOG.log(Level.WARNING, "Camera disabled");
        }
        return camera;
    }
}
