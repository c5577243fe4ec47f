/*
 * Plain holder of the get-job-cycle reply; code is 0 and message and data are null until set, so
 * getData needs a null check before its page is read.
 */
package com.dorrira.job.model;

/**
 * Reply of get-job-cycle: a code, a message and one JobCycleData page.
 */
public class JobCycles {

    private int code;
    private String message;
    private JobCycleData data;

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

    public JobCycleData getData() {
        return data;
    }

    public void setData(JobCycleData data) {
        this.data = data;
    }

}
