/*
 * Plain holder of one list entry; every getter returns what its setter last stored, with null
 * strings and file list, receiveTime 0 and command false until set.
 */
package com.dorrira.job.model;

import com.dorrira.file.model.AttachFile;
import java.util.List;

/**
 * One ISO profile (job) of a job or search list: its code and object id, field,
 * record type, receive time, attached files, and whether it carries a command.
 */
public class Job {

    /**
     * Object id that the list cell stores next to the code for the detail view.
     */
    private String objectId;
    private String code;
    private String fieldName;
    private String recordTypeName;
    /**
     * A plain long; the list cell treats 0 as no time and shows an empty date, and formats any
     * other value with DateUtils.
     */
    private long receiveTime;
    /**
     * Null until set; the list cell passes it unchanged to the attached file helper.
     */
    private List<AttachFile> attachFiles;
    private boolean command;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public boolean isCommand() {
        return command;
    }

    public void setCommand(boolean command) {
        this.command = command;
    }

}
