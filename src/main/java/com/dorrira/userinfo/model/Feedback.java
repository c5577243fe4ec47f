/*
 * Mutable holder for a title and content string, matching the title and content arguments of
 * feedBack. Both fields are null until set.
 */
package com.dorrira.userinfo.model;

public class Feedback {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    
}
