// Stand-in for Firebase's FirebaseInstanceId (not served): the push token of this app install.
// With no push server to ask, the token is made here once the default Firebase app exists.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Null until the default Firebase app is set up; then the same token on each call.
     */
    public synchronized String getToken() {
        if (token == null) {
            try {
                FirebaseApp app = FirebaseApp.getInstance();
                token = app.getOptions().getGcmSenderId() + ":" + UUID.randomUUID();
            } catch (IllegalStateException notInitialized) {
                return null;
            }
        }
        return token;
    }
}
