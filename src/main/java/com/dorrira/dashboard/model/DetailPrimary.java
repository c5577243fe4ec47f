/*
 * Carries the full detail of one tracked item: several time values, the organizations and names
 * involved, its status and content, and four nested lists of reminders, comments, reports and
 * attached files. It is a plain mutable bean with no logic, where each accessor reads or writes
 * one field directly, and unlike the dashboard models it is not Serializable.
 */
package com.dorrira.dashboard.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DetailPrimary {
    /**
     * Time values are primitive longs, so an unset time reads as 0 rather than null and callers
     * cannot tell a missing value from a real 0.
     */
    private long dueTime;
    private String orgLeader;
    private String orgFollower;
    private long publishTime;
    private String status;
    private long replyTime;
    private String content;
    /**
     * Boxed Integer, so unlike the long fields it stays null until set.
     */
    private Integer objectId;
    private String publishNumberFull;
    private String orgCoordinate;
    private long finishTime;
    private String nameFollower;
    private String nameLeader;
    private String peopleHandling;
    private String orgHandling;
    private String docNumberReply;
    /**
     * All four lists start as null, not empty, so code that iterates them must check for null
     * first.
     */
    private List<DetailPrimaryRemind> reminds;
    private List<DetailPrimaryComment> comments;
    private List<DetailPrimaryReport> reports;
    private List<AttachFile> attachFiles;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String numberDayRemain;//number day remain

    public String getNumberDayRemain() {
        return numberDayRemain;
    }

    public void setNumberDayRemain(String numberDayRemain) {
        this.numberDayRemain = numberDayRemain;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    /**
     * Stores the given reference without copying; setReports, setReminds and setComments do the
     * same.
     */
    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public String getPublishNumberFull() {
        return publishNumberFull;
    }

    public void setPublishNumberFull(String publishNumberFull) {
        this.publishNumberFull = publishNumberFull;
    }

    public String getNameLeader() {
        return nameLeader;
    }

    public void setNameLeader(String nameLeader) {
        this.nameLeader = nameLeader;
    }

    public String getOrgCoordinate() {
        return orgCoordinate;
    }

    public void setOrgCoordinate(String orgCoordinate) {
        this.orgCoordinate = orgCoordinate;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is a free String with no checked set of values in this class.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public String getOrgLeader() {
        return orgLeader;
    }

    public void setOrgLeader(String orgLeader) {
        this.orgLeader = orgLeader;
    }

    public String getOrgFollower() {
        return orgFollower;
    }

    public void setOrgFollower(String orgFollower) {
        this.orgFollower = orgFollower;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getNameFollower() {
        return nameFollower;
    }

    public void setNameFollower(String nameFollower) {
        this.nameFollower = nameFollower;
    }

    public String getPeopleHandling() {
        return peopleHandling;
    }

    public void setPeopleHandling(String peopleHandling) {
        this.peopleHandling = peopleHandling;
    }

    /**
     * finishTime follows the same rule as the other long times and reads 0 when never set.
     */
    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getOrgHandling() {
        return orgHandling;
    }

    public void setOrgHandling(String orgHandling) {
        this.orgHandling = orgHandling;
    }

    public String getDocNumberReply() {
        return docNumberReply;
    }

    public void setDocNumberReply(String docNumberReply) {
        this.docNumberReply = docNumberReply;
    }

    public List<DetailPrimaryReport> getReports() {
        return reports;
    }

    public void setReports(List<DetailPrimaryReport> reports) {
        this.reports = reports;
    }

    public List<DetailPrimaryRemind> getReminds() {
        return reminds;
    }

    public void setReminds(List<DetailPrimaryRemind> reminds) {
        this.reminds = reminds;
    }

    public List<DetailPrimaryComment> getComments() {
        return comments;
    }

    public void setComments(List<DetailPrimaryComment> comments) {
        this.comments = comments;
    }
}
