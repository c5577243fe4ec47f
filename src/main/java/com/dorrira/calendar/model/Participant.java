/*
 * Named group with a long id, a name and a list of ChaiMain users, plus its own select flag that
 * is separate from the select flags on those users. The three-argument constructor stores the
 * given list reference, and the empty constructor leaves users null.
 */
package com.dorrira.calendar.model;

import java.util.List;

public class Participant {
    private long id;
    private String name;
    private boolean select = false;
    private List<ChaiMain> users;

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

    public List<ChaiMain> getUsers() {
        return users;
    }

    public void setUsers(List<ChaiMain> users) {
        this.users = users;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Participant() {
    }

    public Participant(long id, String name, List<ChaiMain> users) {
        this.id = id;
        this.name = name;
        this.users = users;
    }
}
