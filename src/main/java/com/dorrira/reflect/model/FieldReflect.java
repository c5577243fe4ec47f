package com.dorrira.reflect.model;

/**
 * A field (category) of reflections offered in the filter: the id sent and the name shown.
 */
public class FieldReflect {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
