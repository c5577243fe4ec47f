/*
 * Keeps one reply in three plain fields behind getters and setters, with no checks or derived
 * values.
 */
package com.dorrira.dashboard.model;

/**
 * Response envelope of the organization-level counts.
 */
public class StatisticOrganizations {
    private int code;
    /**
     * The organization counts themselves; null until setData is called, as message is until
     * setMessage.
     */
    private StatisticOrganization data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticOrganization getData() {
        return data;
    }

    public void setData(StatisticOrganization data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
