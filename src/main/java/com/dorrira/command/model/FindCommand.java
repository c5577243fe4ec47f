/*
 * Holds one command as a search result: the same fields as CommandDetail plus a list of AttachFile
 * entries, as a mutable bean with no checks on the values.
 */
package com.dorrira.command.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class FindCommand {

    private String code;
    /**
     * Has the same long type as the objectId argument that getCommandDetail takes.
     */
    private long objectId;
    private int type;
    /**
     * These ints stay 0 until they are set, and any value is accepted.
     */
    private int status;
    private int statusType;
    private String content;
    /**
     * The list is null until set, and it is stored and returned as the same reference, so changes
     * made through any holder of it are shared.
     */
    private List<AttachFile> attachFiles;
    /**
     * Both times are longs, matching the long time filters passed to findCommand.
     */
    private long dueTime;
    private String receiver;
    private long date;
    private String fullName;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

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

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
