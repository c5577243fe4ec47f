/*
 * Keeps one reply in three plain fields behind getters and setters, with no checks, so code reads
 * 0 and data and message read null until set.
 */
package com.dorrira.dashboard.model;

/**
 * Response envelope of the statistics per department; data holds the department rows.
 */
public class StatisticDepartments {
    private int code;
    /**
     * Wraps the department rows rather than holding them directly.
     */
    private StatisticDepartmentCount data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticDepartmentCount getData() {
        return data;
    }

    public void setData(StatisticDepartmentCount data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
