package com.dorrira.calendar.model;

import java.util.Objects;

/**
 * A participant picked in the calendar form, before the form is sent: the id, the kind of
 * participant (type) and the name shown in the chips. Two entries are equal when id, type and name
 * are equal, which is what removing a picked group from the selection relies on.
 */
public class ParticipantTemp {
    private long id;
    private int type;
    private String name;

    public ParticipantTemp() {
    }

    public ParticipantTemp(long id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParticipantTemp)) {
            return false;
        }
        ParticipantTemp other = (ParticipantTemp) o;
        return id == other.id && type == other.type && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, name);
    }
}
