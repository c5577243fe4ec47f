package com.dorrira.reflect.model;

/**
 * Mutable pair of a long organizationId and an organizationName string. The id stays 0 and the
 * name stays null until set, and neither setter checks its input.
 */
public class OrganizationOfReflect {

    private long organizationId;
    private String organizationName;

    public String getOrganizationName() {
        return organizationName;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }
}
