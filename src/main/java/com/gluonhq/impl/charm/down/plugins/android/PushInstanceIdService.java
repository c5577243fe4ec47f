/*
 * Listens for Firebase instance-ID token refreshes and publishes each new token into the
 * PushRegistry singleton, where observers of its token property receive it.
 */
package com.gluonhq.impl.charm.down.plugins.android;

import com.gluonhq.charm.down.plugins.android.AndroidNSSPushNotificationsService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

public class PushInstanceIdService extends FirebaseInstanceIdService {

    private static final Logger LOG = Logger.getLogger(PushInstanceIdService.class.getName());

    @Override
    public void onTokenRefresh() {
        if (AndroidNSSPushNotificationsService.debug) {
            LOG.log(Level.INFO, "onTokenRefresh called, starting RegistrationIntent service.");
        }
        // store the refreshed token on the JavaFX application thread
        Platform.runLater(() -> {
            // The token is read inside the runnable, so it is the value current when the FX thread
            // runs; it can be null if Firebase has not issued one yet.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            PushRegistry.getInstance().setToken(refreshedToken);
        });
    }

}
