package com.dorrira.documentmanager;

import android.os.Bundle;

import javafxports.android.FXActivity;

/**
 * The app's Android activity. It hosts the JavaFX app like any FXActivity, so activities the
 * plugins start with startActivityForResult report back to the handler they set with
 * setOnActivityResultHandler.
 */
public class MainActivity extends FXActivity {

    private static MainActivity instance;

    /**
     * The running activity, or null before it is created and after it is destroyed.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
