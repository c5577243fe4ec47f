/*
 * Keeps one reply in three plain fields behind getters and setters; setting one field leaves the
 * others untouched.
 */
package com.dorrira.dashboard.model;

/**
 * Response envelope of the pie chart values of one period.
 */
public class StatisticalPieCharts {
    private int code;
    /**
     * Null until setData runs; code stays 0 until setCode does.
     */
    private StatisticalPieChart data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticalPieChart getData() {
        return data;
    }

    public void setData(StatisticalPieChart data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
