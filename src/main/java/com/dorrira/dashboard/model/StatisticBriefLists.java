package com.dorrira.dashboard.model;

/**
 * Response envelope of the paged brief statistics; data holds one page and the total count.
 */
public class StatisticBriefLists {
    private int code;
    private StatisticBriefList data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticBriefList getData() {
        return data;
    }

    public void setData(StatisticBriefList data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
