/*
 * Mutable bean for the full detail of one duty: people and organizations as strings, a due time, a
 * publish number and time, a status, reply and finish data, plus workflow transitions and attached
 * files. Every value is stored exactly as given, with no parsing or checks between fields.
 */
package com.dorrira.duty.model;

import com.dorrira.file.model.AttachFile;
import com.dorrira.task.model.task.WorkflowTransition;

import java.util.List;

public class DutyDetail {

    private String content;
    private String nameLeader;
    private String orgLeader;
    private String peopleHandling;
    private String orgHandling;
    /**
     * This and the other long time fields are raw values that default to 0 when the no-arg
     * constructor is used.
     */
    private long dueTime;
    private String publishNumberFull;
    private long publishTime;
    private String nameFollower;
    private String orgFollower;
    private String orgCoordinate;
    /**
     * Held as a String, not a number, so code that wants to do arithmetic on it has to parse it
     * and deal with text that is not a number.
     */
    private String numberDayRemain;
    /**
     * A free String with no fixed set of values enforced here.
     */
    private String status;
    private String docNumberReply;
    private long replyTime;
    private long finishTime;
    /**
     * The same reference the caller supplied, not a copy, and null until set.
     */
    private List<WorkflowTransition> workflowTransition;
    /**
     * Like workflowTransition, kept by reference and null until assigned.
     */
    private List<AttachFile> attachFiles;

    public DutyDetail() {
    }

    /**
     * Takes eighteen positional arguments, many of them consecutive String parameters. Reordering
     * any of them compiles without error and silently puts values in the wrong fields, so callers
     * must match this exact order.
     */
    public DutyDetail(String content, String nameLeader, String orgLeader, String peopleHandling, String orgHandling, long dueTime, String publishNumberFull, long publishTime, String nameFollower, String orgFollower, String orgCoordinate, String numberDayRemain, String status, String docNumberReply, long replyTime, long finishTime, List<WorkflowTransition> workflowTransition, List<AttachFile> attachFiles) {
        this.content = content;
        this.nameLeader = nameLeader;
        this.orgLeader = orgLeader;
        this.peopleHandling = peopleHandling;
        this.orgHandling = orgHandling;
        this.dueTime = dueTime;
        this.publishNumberFull = publishNumberFull;
        this.publishTime = publishTime;
        this.nameFollower = nameFollower;
        this.orgFollower = orgFollower;
        this.orgCoordinate = orgCoordinate;
        this.numberDayRemain = numberDayRemain;
        this.status = status;
        this.docNumberReply = docNumberReply;
        this.replyTime = replyTime;
        this.finishTime = finishTime;
        this.workflowTransition = workflowTransition;
        this.attachFiles = attachFiles;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNameLeader() {
        return nameLeader;
    }

    public void setNameLeader(String nameLeader) {
        this.nameLeader = nameLeader;
    }

    public String getOrgLeader() {
        return orgLeader;
    }

    public void setOrgLeader(String orgLeader) {
        this.orgLeader = orgLeader;
    }

    public String getPeopleHandling() {
        return peopleHandling;
    }

    public void setPeopleHandling(String peopleHandling) {
        this.peopleHandling = peopleHandling;
    }

    public String getOrgHandling() {
        return orgHandling;
    }

    public void setOrgHandling(String orgHandling) {
        this.orgHandling = orgHandling;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public String getPublishNumberFull() {
        return publishNumberFull;
    }

    public void setPublishNumberFull(String publishNumberFull) {
        this.publishNumberFull = publishNumberFull;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getNameFollower() {
        return nameFollower;
    }

    public void setNameFollower(String nameFollower) {
        this.nameFollower = nameFollower;
    }

    public String getOrgFollower() {
        return orgFollower;
    }

    public void setOrgFollower(String orgFollower) {
        this.orgFollower = orgFollower;
    }

    public String getOrgCoordinate() {
        return orgCoordinate;
    }

    public void setOrgCoordinate(String orgCoordinate) {
        this.orgCoordinate = orgCoordinate;
    }

    public String getNumberDayRemain() {
        return numberDayRemain;
    }

    /**
     * Takes any String, including null or non-numeric text.
     */
    public void setNumberDayRemain(String numberDayRemain) {
        this.numberDayRemain = numberDayRemain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDocNumberReply() {
        return docNumberReply;
    }

    public void setDocNumberReply(String docNumberReply) {
        this.docNumberReply = docNumberReply;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public List<WorkflowTransition> getWorkflowTransition() {
        return workflowTransition;
    }

    public void setWorkflowTransition(List<WorkflowTransition> workflowTransition) {
        this.workflowTransition = workflowTransition;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

}
