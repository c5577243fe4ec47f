/*
 * Bean for one entry with an id, full name, organization name and role name, plus a select flag
 * that starts false. Participant groups these entries in its users list.
 */
package com.dorrira.calendar.model;

public class ChaiMain {
    /**
     * These four fields are package-private, so other classes in this package can read and write
     * them without the accessors.
     */
    long id;
    String roleName;
    String organizationName;
    String fullName;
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

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    private boolean select = false;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
