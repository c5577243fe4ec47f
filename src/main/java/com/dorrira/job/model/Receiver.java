package com.dorrira.job.model;

/**
 * One user a job can be forwarded to: full name and user id.
 */
public class Receiver {

    private String fullName;
    private String userId;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
