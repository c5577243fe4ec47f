package com.dorrira.userinfo.model;

/**
 * A user offered by an auto-complete field: the id sent to the server and the full name shown.
 */
public class UserInfoAutoComplete {

    private long id;
    private String fullName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * The suggestion list shows this text.
     */
    @Override
    public String toString() {
        return fullName;
    }
}
