package com.dorrira.contact.model;

/**
 * A unit or department offered in the contact form's choosers: its numeric code and its name.
 */
public class UnitOrg {

    private long code;
    private String name;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
