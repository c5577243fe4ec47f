/*
 * Plain holder filled through its setters; each getter hands back the stored value or reference
 * unchanged, so the lists and the Operate are the same objects the caller set. Strings, lists and
 * operate are null, and the four times and status are 0, until set.
 */
package com.dorrira.job.model;

import com.dorrira.file.model.AttachFile;
import java.util.List;

/**
 * Detail of one ISO profile (job): code, content, field and record type, owner and
 * address, phone, the receive, due, appointment and return times, status, attached files, the
 * user names allowed to handle it, and the handling operation (events and form).
 */
public class JobDetail {

    private String code;
    private String content;
    private String fieldName;
    private String recordTypeName;
    private String ownerName;
    private String addressFull;
    private String phoneNumber;
    /**
     * The four times are plain longs with no unit or zero check here; a caller that formats them
     * handles 0 itself, as the list cell does for Job's receiveTime.
     */
    private long receiveTime;
    private long dueTime;
    /**
     * Spelled apointTime in the field and its accessors, so any name-based mapping uses that
     * spelling.
     */
    private long apointTime;
    private long returnTime;
    /**
     * A bare int; this class defines no constants for its values.
     */
    private int status;
    /**
     * Spelled attchFiles, as in ISODoc, while Job uses attachFiles.
     */
    private List<AttachFile> attchFiles;
    /**
     * User names as plain strings; null until set, and duplicates are not checked here.
     */
    private List<String> handlers;
    /**
     * Null until set, so read its events or form only after a null check.
     */
    private Operate operate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAddressFull() {
        return addressFull;
    }

    public void setAddressFull(String addressFull) {
        this.addressFull = addressFull;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public long getApointTime() {
        return apointTime;
    }

    public void setApointTime(long apointTime) {
        this.apointTime = apointTime;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AttachFile> getAttchFiles() {
        return attchFiles;
    }

    public void setAttchFiles(List<AttachFile> attchFiles) {
        this.attchFiles = attchFiles;
    }

    public List<String> getHandlers() {
        return handlers;
    }

    public void setHandlers(List<String> handlers) {
        this.handlers = handlers;
    }

    public Operate getOperate() {
        return operate;
    }

    public void setOperate(Operate operate) {
        this.operate = operate;
    }

}
