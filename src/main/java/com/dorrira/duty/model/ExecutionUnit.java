package com.dorrira.duty.model;

/**
 * A unit that can be chosen to carry out a duty. choose is set by the unit's check box in the
 * remind screen; only chosen units are sent, by id.
 */
public class ExecutionUnit {

    private long id;
    private String name;
    private boolean choose;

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
