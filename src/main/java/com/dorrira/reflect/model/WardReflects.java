package com.dorrira.reflect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with a numeric code, a message and the list of WardReflect. The list starts
 * empty, so a blank instance (a rejected reply) offers no ward.
 */
public class WardReflects {

    private int code;
    private String message;
    private List<WardReflect> data = new ArrayList<>();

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

    public List<WardReflect> getData() {
        return data;
    }

    public void setData(List<WardReflect> data) {
        this.data = data;
    }
}
