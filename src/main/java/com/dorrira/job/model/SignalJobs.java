package com.dorrira.job.model;

/**
 * Reply of the signal-job and add-command requests: the result code and message.
 */
public class SignalJobs {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
