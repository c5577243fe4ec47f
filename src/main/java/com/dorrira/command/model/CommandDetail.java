/*
 * Holds the fields of one command's detail as a plain mutable bean, with a getter and setter for
 * each field and no checks on the values.
 */
package com.dorrira.command.model;

public class CommandDetail {

    private String code;
    /**
     * type, status and statusType are plain ints. The class puts no limit on them, and they stay 0
     * until they are set.
     */
    private int type;
    private int status;
    private int statusType;
    /**
     * The string fields stay null until a setter assigns them.
     */
    private String content;
    /**
     * dueTime and date are longs, the same type the service layer uses for its time bounds.
     */
    private long dueTime;
    private String receiver;
    private long date;
    private String fullName;
    /**
     * Has the same long type as the objectId argument of getCommandDetail.
     */
    private long objectId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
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

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public long getDate() {
        return date;
    }

    public String getFullName() {
        return fullName;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
