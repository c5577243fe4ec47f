/*
 * Mutable bean for one comment entry: a long id, a name, a long exchangeTime and content. The
 * no-arg constructor leaves the longs at 0 and the strings null, so setters are needed to fill it.
 */
package com.dorrira.duty.model;

public class Comment {

    private long id;
    private String name;
    /**
     * A raw long. This class does not convert or interpret it.
     */
    private long exchangeTime;
    private String content;

    public Comment() {
    }

    public Comment(long id, String name, long exchangeTime, String content) {
        this.id = id;
        this.name = name;
        this.exchangeTime = exchangeTime;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
