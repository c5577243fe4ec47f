package com.dorrira.job.model;

/**
 * One handling event of a job: its display name and the value sent to the server.
 */
public class Event {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
