package com.dorrira.calendar.model;

/**
 * A meeting place offered in the calendar form: its id and display name.
 */
public class LocationMeeting {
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
