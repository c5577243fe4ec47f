/*
 * Checks whether the app's current version differs from the version reported for its store listing
 * and, if so, offers to open that listing. checkAppHasNewVersionInStore stores the bundle id and
 * current version in public fields, then runs a GooglePlayAppVersion task whose listener compares
 * the two versions. On a mismatch it shows a dialog whose OK button opens the Play Store page
 * built from the same bundle id.
 */
package com.gluonhq.charm.down.plugins.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gluonhq.charm.down.plugins.NSSStoreAppService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafxports.android.FXActivity;

public class AndroidNSSStoreAppService implements NSSStoreAppService {

    private static final Logger LOG = Logger.getLogger(AndroidFilesService.class.getName());
    /**
     * Captured once when the class loads; both the dialog and the store intent use this activity.
     */
    private static final FXActivity ACTIVITY = FXActivity.getInstance();
    public String bundelApp = "";
    public String currentVersionApp = "";

    void checkCHPlayAppVersion() {
        GooglePlayAppVersion.Listener o = new GooglePlayAppVersion.Listener() {
            @Override
            public void result(String version) {
                // Every "v" is removed from the current version and both sides are trimmed, so
                // "v1.2 " matches "1.2"; only an exact string match skips the dialog, and any
                // other difference, such as "1.10" against "1.2", shows it.
                String currentVersionMyApp = currentVersionApp.replace("v", "");
                if (version.trim().equals(currentVersionMyApp.trim())) {
                    LOG.log(Level.WARNING, "This app has new version in chplay");
                    return;
                }
                showDialogAppHasNewVersion();
            }
        };
        new GooglePlayAppVersion(bundelApp, o).execute();
    }

    void showDialogAppHasNewVersion() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ACTIVITY);
        alertDialogBuilder.setTitle("Thông báo");
        alertDialogBuilder.setMessage("Ứng dụng đã có phiên bản mới, vui lòng bấm OK để cập nhật");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoRatingApp();
            }
        });

        // Setting Negative "NO" Button
        alertDialogBuilder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Touches outside the dialog are ignored, but setCancelable(true) still lets the back
        // button dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    void gotoRatingApp() {
        String urlCHPlay = "https://play.google.com/store/apps/details?id=" + bundelApp;
        Intent iRate = new Intent(Intent.ACTION_VIEW);
        iRate.setData(Uri.parse(urlCHPlay));
        ACTIVITY.startActivity(iRate);
    }

    @Override
    public void checkAppHasNewVersionInStore(String bundelApp, String currentVersionApp, String labelChPlay) {
        // The listener and gotoRatingApp read these fields when they run, so a second call before
        // the first result arrives changes the values both of them use.
        this.bundelApp = bundelApp;
        this.currentVersionApp = currentVersionApp;
        checkCHPlayAppVersion();
    }
}
