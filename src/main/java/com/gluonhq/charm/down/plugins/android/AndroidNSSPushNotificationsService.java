/*
 * Registers the device for push notifications on Android. register first checks Google Play
 * Services, then reads the Firebase application id and sender id from a bundled
 * google-services.json, initializes the default FirebaseApp if none exists, and on API 21 or later
 * schedules a persisted hourly job run by PushNotificationJobService. The token and the list of
 * data notifications are not held here; they are read from the PushRegistry singleton, so callers
 * observe whatever that registry fills in. If Play Services is unavailable, register stops after
 * queuing an error alert. A missing or malformed JSON file is only logged, and register continues
 * with whatever values were read.
 */
package com.gluonhq.charm.down.plugins.android;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.gluonhq.charm.down.plugins.NSSPushNotificationsService;
import com.gluonhq.impl.charm.down.plugins.android.AndroidApplication;
import com.gluonhq.impl.charm.down.plugins.android.GoogleServicesConfiguration;
import com.gluonhq.impl.charm.down.plugins.android.PushNotificationJobService;
import com.gluonhq.impl.charm.down.plugins.android.PushRegistry;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNSSPushNotificationsService implements NSSPushNotificationsService {

    private static final Logger LOG = Logger.getLogger(AndroidNSSPushNotificationsService.class.getName());

    /**
     * Flag indicating whether we are running in debug mode
     */
    public static boolean debug = false;

    /**
     * Sets the shared static debug flag only when the system property com.gluonhq.charm.down.debug
     * is exactly "true"; any other value leaves the flag as it was, so nothing here switches it
     * back off.
     */
    public AndroidNSSPushNotificationsService() {
        if ("true".equals(System.getProperty("com.gluonhq.charm.down.debug"))) {
            debug = true;
        }
    }

    @Override
    public void register() {
        Application application = AndroidApplication.getApplication();

        // First check if Google Play Services is installed and up to date.
        if (!checkPlayServices(application)) {
            return; // error message is shown, register won't be performed.
        }

        // The configuration can come back without an application id or project number if
        // google-services.json is absent, unparsable or has no client for this package, and those
        // values go straight into the Firebase options below.
        GoogleServicesConfiguration configuration = readGoogleServicesConfiguration(application);

        if (debug) LOG.log(Level.INFO, "Registering entity for");
        // Initialize the firebase app
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId(configuration.getApplicationId())
                .setGcmSenderId(configuration.getProjectNumber())
                .build();
        // Creates the default Firebase app of the process once, and reuses it afterwards.
        FirebaseApp app = FirebaseApp.getApps(application).isEmpty()
                ? FirebaseApp.initializeApp(application, options)
                : FirebaseApp.getInstance();
        LOG.log(Level.INFO, "FirebaseApp initialized succesfully: " + app);
        // JobScheduler only exists from API 21, so older devices get no periodic job.
        if (Build.VERSION.SDK_INT >= 21) {
            ComponentName componentName = new ComponentName(application, PushNotificationJobService.class);
            // Job id 10 identifies this job: scheduling again with the same id replaces the
            // earlier job instead of adding another, so repeated register calls keep a single
            // hourly job, and setPersisted keeps it across reboots.
            JobInfo jobInfo = new JobInfo.Builder(10, componentName)
                    .setPersisted(true)
                    .setPeriodic(60 * 60 * 1000) // 1 hour
                    .build();
            JobScheduler jobScheduler = (JobScheduler) application.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
        }
    }

    @Override
    public ReadOnlyStringProperty tokenProperty() {
        // Delegates to the PushRegistry singleton, so every instance of this service exposes the
        // same token property.
        return PushRegistry.getInstance().tokenProperty();
    }

    /**
     * Returns the registry's shared list rather than a copy held here, so notifications the
     * registry adds show up in it.
     */
    public ObservableList<String> getDataNotify() {
        return PushRegistry.getInstance().getDataNotify();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, log the error and show an error alert.
     */
    private boolean checkPlayServices(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS, such as Play Services being missing, disabled or
        // outdated, counts as unavailable.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            LOG.log(Level.SEVERE, String.format("Google Play Services Error: %s", apiAvailability.getErrorString(resultCode)));
            // The alert is built on the JavaFX thread via runLater, and the method returns false
            // at once without waiting for the user to close it.
            Platform.runLater(() -> {
                Alert alert = new Alert(Alert.AlertType.ERROR);
                alert.setContentText("Google Play Services Error:\n" + apiAvailability.getErrorString(resultCode) + "\n\nPush notifications won't work until this error is fixed");
                alert.showAndWait();
            });
            return false;
        } else {
            if (debug) LOG.log(Level.INFO, "Google Play Services found");
            return true;
        }
    }

    /**
     * Reads google-services.json from the classpath root, takes project_info.project_number as the
     * sender id, and takes mobilesdk_app_id from the first client whose
     * android_client_info.package_name equals this app's package name. A missing mobilesdk_app_id
     * throws JSONException, which is caught and logged like an IO error, and the partly filled
     * configuration is still returned.
     */
    private GoogleServicesConfiguration readGoogleServicesConfiguration(Context context) {
        GoogleServicesConfiguration configuration = new GoogleServicesConfiguration();
        BufferedReader r = null;
        try {
            InputStream is = AndroidNSSPushNotificationsService.class.getResourceAsStream("/google-services.json");
            if (is == null) {
                throw new IOException("google-services.json not found");
            }
            InputStreamReader isr = new InputStreamReader(is);
            r = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators; the JSON parser does not need the line breaks.
            for (String line; (line = r.readLine()) != null;) {
                builder.append(line);
            }

            String json = builder.toString();
            
            JSONObject root = new JSONObject(json);
            JSONObject project_info = root.optJSONObject("project_info");
            if (project_info != null) {
                // optString yields an empty string when project_number is absent, so the sender id
                // is then empty rather than unset.
                configuration.setProjectNumber(project_info.optString("project_number"));
            }
            String packageName = context.getPackageName();
            JSONArray clientArray = root.optJSONArray("client");
            JSONObject selectedClient = null;
            if (clientArray != null) {
                for (int i = 0; i < clientArray.length(); i++) {
                    JSONObject client = clientArray.optJSONObject(i);
                    if (client != null) {
                        JSONObject client_info = client.optJSONObject("client_info");
                        if (client_info != null) {
                            JSONObject android_client_info = client_info.optJSONObject("android_client_info");
                            if (android_client_info != null) {
                                String client_package_name = android_client_info.optString("package_name");
                                // A missing package_name comes back from optString as an empty
                                // string, which will not equal the app's package name, so such
                                // clients are skipped.
                                if (packageName.equals(client_package_name)) {
                                    // This is the desired client
                                    selectedClient = client;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            
            if (selectedClient != null) {
                configuration.setApplicationId(selectedClient.getJSONObject("client_info").getString("mobilesdk_app_id"));
            }
        } catch (JSONException ex) {
            LOG.log(Level.WARNING, "Failed to read google-services.json. Make sure to add the file to the folder: src/main/resources", ex);
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "Failed to read google-services.json. Make sure to add the file to the folder: src/main/resources", ex);
        } finally {
            // r is assigned only after the stream opens, so it stays null when the resource is
            // missing; closing the reader also closes the underlying stream.
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return configuration;
    }
}
