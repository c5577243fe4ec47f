/*
 * Keeps one reply in three plain fields behind getters and setters; nothing is checked or derived,
 * so a field never set reads 0 or null.
 */
package com.dorrira.dashboard.model;

/**
 * Response envelope of the brief statistic totals of one period.
 */
public class StatisticBriefs {
    private int code;
    /**
     * Stays null until setData runs.
     */
    private StatisticBrief data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticBrief getData() {
        return data;
    }

    public void setData(StatisticBrief data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
