package com.dorrira.task.model.task;

/**
 * One way of handling a task offered when forwarding it: the process type id sent back to the
 * server and the name shown on its radio button.
 */
public class ChangeHandleRow {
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
