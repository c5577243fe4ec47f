/*
 * Holds the find-field reply as a plain mutable bean, and each property is read and written only
 * through its getter and setter, with no checks.
 */
package com.dorrira.documentmanager.model.findiso;

/**
 * Reply of find-field: a code, a message and one FieldData page.
 */
public class Fields {

    private int code;
    private String message;
    /**
     * Stays null until setData runs, since no empty page is created by default.
     */
    private FieldData data;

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

    public FieldData getData() {
        return data;
    }

    public void setData(FieldData data) {
        this.data = data;
    }

}
