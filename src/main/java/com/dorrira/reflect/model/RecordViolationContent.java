/*
 * Mutable holder for content text, a list of ReflectFileAttachment, a personReflect string, a long
 * recordViolationDate and a recordViolationNumber string. Each setter assigns its argument
 * directly, so the list is shared by reference and nulls are kept.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class RecordViolationContent {
    private String content;
    private List<ReflectFileAttachment> fileAttachments;
    private String personReflect;
    /**
     * Reads 0 until setRecordViolationDate is called, since a long field cannot be null.
     */
    private long recordViolationDate;
    /**
     * Held as text, so whatever format it arrives in is kept unchanged.
     */
    private String recordViolationNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPersonReflect() {
        return personReflect;
    }

    public void setPersonReflect(String personReflect) {
        this.personReflect = personReflect;
    }

    public List<ReflectFileAttachment> getFileAttachments() {
        return fileAttachments;
    }

    public void setFileAttachments(List<ReflectFileAttachment> fileAttachments) {
        this.fileAttachments = fileAttachments;
    }

    public String getRecordViolationNumber() {
        return recordViolationNumber;
    }

    public void setRecordViolationNumber(String recordViolationNumber) {
        this.recordViolationNumber = recordViolationNumber;
    }

    public long getRecordViolationDate() {
        return recordViolationDate;
    }

    public void setRecordViolationDate(long recordViolationDate) {
        this.recordViolationDate = recordViolationDate;
    }
}
