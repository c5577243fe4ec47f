package com.dorrira.reflect.model;

/**
 * A kind of decision offered in the decision screen: the id sent as the decision type and the
 * name shown.
 */
public class DecisionKind {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
