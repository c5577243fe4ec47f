/*
 * Holds the get-iso-report reply as a plain mutable bean, and each property is read and written
 * only through its getter and setter, with no checks.
 */
package com.dorrira.documentmanager.model.statisticiso;

import com.dorrira.documentmanager.model.statistics.IsoReport;

/**
 * Reply of get-iso-report: a code, a message and the overall IsoReport.
 */
public class IsoReports {

    private int code;
    private String message;
    /**
     * Stays null until setData runs, since no empty IsoReport is created by default.
     */
    private IsoReport data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IsoReport getData() {
        return data;
    }

    public void setData(IsoReport data) {
        this.data = data;
    }

}
