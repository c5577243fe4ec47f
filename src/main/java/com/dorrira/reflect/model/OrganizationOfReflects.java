package com.dorrira.reflect.model;

import java.util.List;

/**
 * Mutable holder grouping an int code, a message and a list of OrganizationOfReflect under data.
 * setData stores the list reference as given, and getData returns it unchanged, or null if it was
 * never set.
 */
public class OrganizationOfReflects {
    private int code;
    private String message;
    private List<OrganizationOfReflect> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrganizationOfReflect> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<OrganizationOfReflect> data) {
        this.data = data;
    }
}
