package com.dorrira.documentmanager.model.statistics;

import java.util.List;

/**
 * Reply of the document history request: a code, a message and the history rows.
 */
public class StatisticHistorys {

    private int code;
    private String message;
    private List<StatisticHistory> data;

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

    public List<StatisticHistory> getData() {
        return data;
    }

    public void setData(List<StatisticHistory> data) {
        this.data = data;
    }

}
