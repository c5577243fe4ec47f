package com.dorrira.dashboard.model;

/**
 * Response envelope of the remind list and add-remind requests: code, message and the remind list in data.
 */
public class DutyRemindLists {
    private int code;
    private DutyRemindListCount data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DutyRemindListCount getData() {
        return data;
    }

    public void setData(DutyRemindListCount data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
