/*
 * Mutable holder for content text, a long decisionDate, decisionNumber and decisionType strings,
 * and a list of ReflectFileAttachment that is stored and returned by reference.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class DecisionContent {
    private String content;
    /**
     * A long field cannot be null, so it reads 0 until setDecisionDate is called.
     */
    private long decisionDate;
    /**
     * Kept as a String, so its text, including any leading zeros, is stored exactly as given.
     */
    private String decisionNumber;
    private String decisionType;
    private List<ReflectFileAttachment> fileAttachments;

    public String getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(String decisionType) {
        this.decisionType = decisionType;
    }

    public String getDecisionNumber() {
        return decisionNumber;
    }

    public void setDecisionNumber(String decisionNumber) {
        this.decisionNumber = decisionNumber;
    }

    public long getDecisionDate() {
        return decisionDate;
    }

    public void setDecisionDate(long decisionDate) {
        this.decisionDate = decisionDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ReflectFileAttachment> getFileAttachments() {
        return fileAttachments;
    }

    public void setFileAttachments(List<ReflectFileAttachment> fileAttachments) {
        this.fileAttachments = fileAttachments;
    }
}
