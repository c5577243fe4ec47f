package com.dorrira.documentmanager.model.findiso;

/**
 * Reply of get-profileiso-detail: a code, a message and one JobDetail, as a job detail reply.
 */
public class ProfileISODetails extends com.dorrira.job.model.JobDetails {
}
