// Stand-in for Charm Down's internal AndroidApplication (not served): gives the Android
// Application the app runs in, through the activity hosting the JavaFX app.
package com.gluonhq.impl.charm.down.plugins.android;

import android.app.Application;

import javafxports.android.FXActivity;

public class AndroidApplication {

    private AndroidApplication() {
    }

    /**
     * Null while no activity hosts the app.
     */
    public static Application getApplication() {
        FXActivity activity = FXActivity.getInstance();
        return activity == null ? null : activity.getApplication();
    }
}
