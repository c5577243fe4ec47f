/*
 * Wraps an int code, a message and a list of Duty entries. The data field stays null until setData
 * is called, and it then holds the caller's list itself rather than a copy.
 */
package com.dorrira.documentmanager.model.findduty;

import java.util.List;

public class DutyLists {
    private int code;
    private List<Duty> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Duty> getData() {
        return data;
    }

    public void setData(List<Duty> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
