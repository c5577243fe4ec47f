package com.dorrira.tanbinh;

/**
 * Response envelope of the district reflect statistic; data holds the totals per status.
 */
public class StatisticReflectDistricts {
    private int code;
    private StatisticReflectDistrict data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public StatisticReflectDistrict getData() {
        return data;
    }

    public void setData(StatisticReflectDistrict data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
