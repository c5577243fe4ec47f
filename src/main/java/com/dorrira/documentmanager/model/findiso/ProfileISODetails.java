package com.dorrira.documentmanager.model.findiso;

import com.dorrira.job.model.JobDetail;

/**
 * Reply of get-profileiso-detail: a code, a message and one JobDetail.
 */
public class ProfileISODetails {

    private int code;
    private String message;
    private JobDetail data;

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

    public JobDetail getData() {
        return data;
    }

    public void setData(JobDetail data) {
        this.data = data;
    }

}
