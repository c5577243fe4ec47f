/*
 * Mutable holder that pairs a content string with a list of ReflectFileAttachment. The list
 * reference is stored and returned unchanged, so both sides share it.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class ReportContent {
    private String content;
    private List<ReflectFileAttachment> fileAttachments;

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
