/*
 * Plain holder filled through its setters: code and message are stored as given, and data is a
 * single NumberIncurred rather than a list, which stays null until setData is called.
 */
package com.dorrira.task.model.task;

/**
 * Response envelope of the number-generation request; data holds the numbering.
 */
public class NumberIncurreds {
    private int code;
    private NumberIncurred data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NumberIncurred getData() {
        return data;
    }

    public void setData(NumberIncurred data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
