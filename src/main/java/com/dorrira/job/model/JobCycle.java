package com.dorrira.job.model;

/**
 * One entry of a job's transfer log (job cycle): who handled it, in which
 * organization, with what content and status type, the receive and process times, the
 * execution time in days, and the handler's e-mail address and phone number.
 */
public class JobCycle {

    private String fullName;
    private String orgName;
    private String content;
    private int statusType;
    private long receiveTime;
    private long processTime;
    private int executionTime;
    private String emailAddress;
    private String phoneNumber;

    public JobCycle() {
    }

    /**
     * Header entry of the transfer log tree: only the full name is set.
     */
    public JobCycle(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getProcessTime() {
        return processTime;
    }

    public void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    public int getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(int executionTime) {
        this.executionTime = executionTime;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
