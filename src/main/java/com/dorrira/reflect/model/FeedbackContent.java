/*
 * Mutable pair of a content string and a long feedbackDate. The date stays 0 until it is set, and
 * neither setter checks its input.
 */
package com.dorrira.reflect.model;

public class FeedbackContent {
    private String content;
    private long feedbackDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(long feedbackDate) {
        this.feedbackDate = feedbackDate;
    }
}
