package com.dorrira.documentmanager.model.statisticiso;

import com.dorrira.documentmanager.model.statistics.IsoListReport;

/**
 * Reply of the ISO profile list report: a code, a message and one page.
 */
public class IsoListReports {

    private int code;
    private String message;
    private IsoListReport data;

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

    public IsoListReport getData() {
        return data;
    }

    public void setData(IsoListReport data) {
        this.data = data;
    }

}
