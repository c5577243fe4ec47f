/*
 * Android JobService whose job does no work: it logs when debugging is enabled and reports itself
 * finished at once.
 */
package com.gluonhq.impl.charm.down.plugins.android;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.gluonhq.charm.down.plugins.android.AndroidNSSPushNotificationsService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * JobService triggered for the PushNotification job.
 */
public class PushNotificationJobService extends JobService {
    private static final Logger LOG = Logger.getLogger(PushNotificationJobService.class.getName());

    /**
     * Public identifier for this job, exposed for the code that schedules it.
     */
    public static final int JOB_ID = 10;

    @Override
    public boolean onStartJob(JobParameters params) {
        if (AndroidNSSPushNotificationsService.debug) {
            LOG.log(Level.INFO, "Charm Down PushNotification job has been triggered.");
        }
        // Nothing else to do, no work remains running
        return false;
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped early, although
     * onStartJob already reports it as finished.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

}
