package com.dorrira.reflect.model;

/**
 * Response wrapper with a numeric code, a message and one Reflect detail, null until set.
 */
public class DetailReflects {

    private int code;
    private String message;
    private Reflect data;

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

    public Reflect getData() {
        return data;
    }

    public void setData(Reflect data) {
        this.data = data;
    }
}
