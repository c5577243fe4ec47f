/*
 * Getters return what the setters stored: code is 0 and message and data are null until set, so
 * callers check data before reading its count or list.
 */
package com.dorrira.job.model;

/**
 * Reply of get-exchange: a code, a message and one ExchangeData page.
 */
public class Exchanges {

    private int code;
    private String message;
    private ExchangeData data;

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

    public ExchangeData getData() {
        return data;
    }

    public void setData(ExchangeData data) {
        this.data = data;
    }

}
