package com.dorrira.dashboard.model;

/**
 * Response envelope of the reflect list requests; data holds one page of profiles and the total count.
 */
public class ProfileISOCounts {
    private int code;
    private ProfileISOCount data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ProfileISOCount getData() {
        return data;
    }

    public void setData(ProfileISOCount data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
