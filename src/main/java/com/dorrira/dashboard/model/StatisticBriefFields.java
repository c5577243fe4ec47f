package com.dorrira.dashboard.model;

/**
 * Response envelope of the grouped-by-field brief statistics; data holds the groups and their count.
 */
public class StatisticBriefFields {
    private int code;
    private StatisticBriefFieldCount data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticBriefFieldCount getData() {
        return data;
    }

    public void setData(StatisticBriefFieldCount data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
