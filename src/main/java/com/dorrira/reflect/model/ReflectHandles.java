package com.dorrira.reflect.model;

/**
 * Reply of a reflection handling request: code 0 means the handling was saved; message says why
 * it was not. A blank one (no reply, or one the app does not read) is not a success.
 */
public class ReflectHandles {

    private int code = -1;
    private String message;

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
}
