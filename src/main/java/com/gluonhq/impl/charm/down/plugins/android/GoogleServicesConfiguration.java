package com.gluonhq.impl.charm.down.plugins.android;

/**
 * Easy to pull from Google Services configuration file information,
 * necessary to register for Push notifications.
 */
public class GoogleServicesConfiguration {

    /**
     * Both values stay null until their setters are called. Nothing here reads the configuration
     * file itself.
     */
    private String projectNumber;

    private String applicationId;

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
