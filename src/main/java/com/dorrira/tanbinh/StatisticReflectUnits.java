package com.dorrira.tanbinh;

import java.util.List;

/**
 * Response envelope of the reflect statistic per unit; data holds one page of unit rows.
 */
public class StatisticReflectUnits {
    private int code;
    private List<StatisticReflectUnit> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<StatisticReflectUnit> getData() {
        return data;
    }

    public void setData(List<StatisticReflectUnit> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
