/*
 * Pairs a string id with a string name, both null until set, and nothing checks that either one is
 * present.
 */
package com.dorrira.documentmanager.model.findiso;

public class Field {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
