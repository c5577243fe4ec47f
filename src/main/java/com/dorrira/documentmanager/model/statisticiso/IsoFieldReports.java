package com.dorrira.documentmanager.model.statisticiso;

import com.dorrira.documentmanager.model.statistics.IsoFieldReport;

/**
 * Reply of the ISO report by field: a code, a message and one page.
 */
public class IsoFieldReports {

    private int code;
    private String message;
    private IsoFieldReport data;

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

    public IsoFieldReport getData() {
        return data;
    }

    public void setData(IsoFieldReport data) {
        this.data = data;
    }

}
