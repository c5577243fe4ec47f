/*
 * Holds one reminder record: a numeric count, a send time, a handling-organizations string and
 * separate SMS and email texts, each exposed through a plain getter and setter.
 */
package com.dorrira.dashboard.model;

public class DetailPrimaryRemind {
    /**
     * Both numeric fields are boxed, so each reads as null until set.
     */
    private Integer numberRemind;
    private Long sendTime;
    /**
     * A single String even though the name is plural; any splitting into several organizations is
     * left to callers.
     */
    private String orgHandlings;
    private String contentSMS;
    private String contentEmail;

    public Integer getNumberRemind() {
        return numberRemind;
    }

    public void setNumberRemind(Integer numberRemind) {
        this.numberRemind = numberRemind;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public String getOrgHandlings() {
        return orgHandlings;
    }

    public void setOrgHandlings(String orgHandlings) {
        this.orgHandlings = orgHandlings;
    }

    public String getContentSMS() {
        return contentSMS;
    }

    public void setContentSMS(String contentSMS) {
        this.contentSMS = contentSMS;
    }

    public String getContentEmail() {
        return contentEmail;
    }

    public void setContentEmail(String contentEmail) {
        this.contentEmail = contentEmail;
    }
}
