package com.dorrira.reflect.model;

/**
 * A handling event offered for a reflection: the name shown and the value that selects the
 * handling screen.
 */
public class EventReflect {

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
