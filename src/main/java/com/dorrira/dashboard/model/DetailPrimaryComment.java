/*
 * Holds one comment entry as a time value, a name and its text, with plain accessors.
 */
package com.dorrira.dashboard.model;

public class DetailPrimaryComment {
    /**
     * Boxed Long, so an absent time stays null.
     */
    private Long exchangeTime;
    private String name;
    /**
     * Package-private, unlike the other two fields.
     */
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(Long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
