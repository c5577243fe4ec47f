/*
 * Opens an in-app web view activity, either at a URL (optionally with a username and password) or
 * with an HTML string. Each entry point returns at once on null or empty input. Otherwise it
 * checks camera/storage and audio permissions. Only when both checks pass does it, on the JavaFX
 * application thread, write the target into static fields of NSSWebViewActivity and call
 * callVebView. Those static fields are the only state passed to the activity, and they keep their
 * values between calls.
 */
package com.gluonhq.charm.down.plugins.android;

import android.Manifest;
import android.content.Intent;

import com.gluonhq.charm.down.plugins.NSSWebViewSerVice;
import com.gluonhq.impl.charm.down.plugins.android.PermissionRequestActivity;
import com.dorrira.documentmanager.NSSWebViewActivity;

import javafx.application.Platform;

import javafxports.android.FXActivity;
import javafxports.android.FXDalvikEntity;

public class AndroidNSSWebViewSerVice implements NSSWebViewSerVice{

    @Override
    public void openWebViewURL(String url, String title) {
        // A null or empty url returns without logging anything.
        if (url != null && !url.isEmpty()) {
            // The && short-circuits, so when the camera check fails the audio check is not run and
            // only its own message is printed.
            if ((verifyPermissionsCamera() && verifyPermissionsAudio())) {
                Platform.runLater(() -> {
                    NSSWebViewActivity.stringURL = url;
                    // The HTML field is cleared so that content from an earlier openWebViewContent
                    // call does not stay alongside the new URL.
                    NSSWebViewActivity.stringHTMLContent = "";
                    NSSWebViewActivity.title = title;
                    callVebView();
                });
            } else {
                System.out.println("com.gluonhq.charm.down.plugins.android.AndroidNSSWebViewSerVice: Camera and Audio disabled");
            }
        }
    }

    private boolean verifyPermissionsCamera() {
        // Camera and both external-storage permissions are passed as one array to
        // PermissionRequestActivity.verifyPermissions.
        String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean camera = PermissionRequestActivity.verifyPermissions(permission);
        if (!camera) {
            System.out.println("com.gluonhq.charm.down.plugins.android.AndroidNSSWebViewSerVice.verifyPermissions(): Camera disabled");
        }
        return camera;
    }

    private boolean verifyPermissionsAudio() {
        String[] permission = {
            Manifest.permission.RECORD_AUDIO
        };
        boolean audio = PermissionRequestActivity.verifyPermissions(permission);
        if (!audio) {
            System.out.println("com.gluonhq.charm.down.plugins.android.AndroidNSSWebViewSerVice.verifyPermissionsAudio(): Audio disabled");
        }
        return audio;
    }

    @Override
    public void openWebViewContent(String htmlContent) {
        if (htmlContent != null && !htmlContent.isEmpty()) {
            if ((verifyPermissionsCamera() && verifyPermissionsAudio())) {
                Platform.runLater(() -> {
                    // Only the URL and HTML fields are set here, so title, stringUNName and
                    // stringPWWord keep whatever the last URL call stored.
                    NSSWebViewActivity.stringURL = "";
                    NSSWebViewActivity.stringHTMLContent = htmlContent;
                    callVebView();
                });
            } else {
                System.out.println("com.gluonhq.charm.down.plugins.android.AndroidNSSWebViewSerVice: Camera and Audio disabled");
            }
        }
    }

    @Override
    public void openWebViewURL(String url, String title, String uNName, String pWWord) {
        if (url != null && !url.isEmpty()) {
            if ((verifyPermissionsCamera() && verifyPermissionsAudio())) {
                Platform.runLater(() -> {
                    NSSWebViewActivity.stringURL = url;
                    NSSWebViewActivity.title = title;
                    // Credentials stay in these static fields after the activity starts; the
                    // two-argument openWebViewURL does not reset them.
                    NSSWebViewActivity.stringUNName = uNName;
                    NSSWebViewActivity.stringPWWord = pWWord;
                    NSSWebViewActivity.stringHTMLContent = "";
                    callVebView();
                });
            } else {
                System.out.println("com.gluonhq.charm.down.plugins.android.AndroidNSSWebViewSerVice: Camera and Audio disabled");
            }
        }
    }

    /**
     * Sets no fields itself, so callers assign the NSSWebViewActivity statics first; the activity
     * is started from the FX activity with request code 1.
     */
    public void callVebView() {
        Intent intent = new Intent(FXDalvikEntity.getActivity(), NSSWebViewActivity.class);
        FXActivity.getInstance().startActivityForResult(intent, 1);
    }
}
