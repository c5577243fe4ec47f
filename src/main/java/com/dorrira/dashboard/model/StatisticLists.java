/*
 * Keeps one reply in three plain fields behind getters and setters; no value is checked, so an
 * unset field reads 0 or null.
 */
package com.dorrira.dashboard.model;

/**
 * Response envelope of the statistic detail list; data holds the rows.
 */
public class StatisticLists {
    private int code;
    /**
     * Null until set, and the row list inside it may be null as well.
     */
    private StatisticListCount data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticListCount getData() {
        return data;
    }

    public void setData(StatisticListCount data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
