package com.dorrira.userinfo.model;

/**
 * A way to receive the new password (for example by email or SMS): the name shown and the value
 * sent back to the server.
 */
public class ReceiveType {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
