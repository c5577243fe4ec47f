/*
 * Mutable holder for a content string, two name strings and a long receiverDate. It is filled
 * either all at once through the four-argument constructor or field by field through the setters
 * after the empty one.
 */
package com.dorrira.reflect.model;

public class ContentTransferred {
    private String content;
    private String username;
    private String receiver;
    private long receiverDate;

    /**
     * Leaves the three strings null and receiverDate at 0 until the setters run.
     */
    public ContentTransferred() {
    }

    /**
     * Assigns all four values as given, with no null or range checks.
     */
    public ContentTransferred(String content, String username, String receiver, long receiverDate) {
        this.content = content;
        this.username = username;
        this.receiver = receiver;
        this.receiverDate = receiverDate;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getReceiver() {
        return receiver;
    }

    public long getReceiverDate() {
        return receiverDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverDate(long receiverDate) {
        this.receiverDate = receiverDate;
    }
}
