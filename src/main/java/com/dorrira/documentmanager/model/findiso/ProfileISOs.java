package com.dorrira.documentmanager.model.findiso;

import com.dorrira.job.model.JobData;

/**
 * Reply of find-profileiso: a code, a message and one JobData page.
 */
public class ProfileISOs {

    private int code;
    private String message;
    private JobData data;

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

    public JobData getData() {
        return data;
    }

    public void setData(JobData data) {
        this.data = data;
    }

}
