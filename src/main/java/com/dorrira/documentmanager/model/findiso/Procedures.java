/*
 * Holds the find-procedure-iso reply as a plain mutable bean, and each property is read and
 * written only through its getter and setter, with no checks.
 */
package com.dorrira.documentmanager.model.findiso;

/**
 * Reply of find-procedure-iso: a code, a message and one ProcedureData page.
 */
public class Procedures {

    private int code;
    private String message;
    /**
     * Stays null until setData runs, since no empty page is created by default.
     */
    private ProcedureData data;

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

    public ProcedureData getData() {
        return data;
    }

    public void setData(ProcedureData data) {
        this.data = data;
    }

}
