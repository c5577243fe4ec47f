package com.dorrira.documentmanager.model.statisticiso;

import com.dorrira.documentmanager.model.statistics.IsoProcedureReport;

/**
 * Reply of the ISO report by procedure: a code, a message and one page.
 */
public class IsoProcedureReports {

    private int code;
    private String message;
    private IsoProcedureReport data;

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

    public IsoProcedureReport getData() {
        return data;
    }

    public void setData(IsoProcedureReport data) {
        this.data = data;
    }

}
