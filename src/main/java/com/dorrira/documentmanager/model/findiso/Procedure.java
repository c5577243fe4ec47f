/*
 * Holds a string id and name in the same shape as Field but as a separate type, and both stay null
 * until set.
 */
package com.dorrira.documentmanager.model.findiso;

public class Procedure {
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
