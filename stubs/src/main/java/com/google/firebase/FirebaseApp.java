// Stand-in for Firebase's FirebaseApp (not served): the default Firebase app of the process,
// which can be set up once.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /**
     * Sets up the default app; a second call throws IllegalStateException.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (defaultApp != null) {
            throw new IllegalStateException("FirebaseApp [DEFAULT] already exists");
        }
        defaultApp = new FirebaseApp(options);
        return defaultApp;
    }

    /**
     * Throws IllegalStateException before initializeApp.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    /**
     * The apps initialized so far (empty before initializeApp).
     */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        List<FirebaseApp> apps = new ArrayList<>();
        if (defaultApp != null) {
            apps.add(defaultApp);
        }
        return apps;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "FirebaseApp{name=[DEFAULT], applicationId=" + options.getApplicationId()
                + ", gcmSenderId=" + options.getGcmSenderId() + "}";
    }
}
