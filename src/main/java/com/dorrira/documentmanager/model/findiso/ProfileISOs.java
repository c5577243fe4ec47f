package com.dorrira.documentmanager.model.findiso;

/**
 * Reply of find-profileiso: a code, a message and one JobData page, as a job list reply.
 */
public class ProfileISOs extends com.dorrira.job.model.Jobs {
}
