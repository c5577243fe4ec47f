/*
 * Mutable holder that pairs a content string with a list of ReflectFileAttachment. The setter
 * stores the list reference as given and the getter returns that same list, so changes made
 * through either are shared.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class ContentResolve {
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
