package com.dorrira.reflect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with a numeric code, a message and the list of FieldReflect. The list starts
 * empty, so a blank instance (a rejected reply) offers no field.
 */
public class FieldReflects {

    private int code;
    private String message;
    private List<FieldReflect> data = new ArrayList<>();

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

    public List<FieldReflect> getData() {
        return data;
    }

    public void setData(List<FieldReflect> data) {
        this.data = data;
    }
}
