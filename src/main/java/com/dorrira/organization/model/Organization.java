/*
 * Mutable holder for an organization name and id, a receiving organization id, and two flags. Each
 * of its three constructors fills a different subset, and the setters fill the rest.
 */
package com.dorrira.organization.model;

public class Organization {

    private String organizationName;
    private long organizationId;
    private long receiveOrgId;
    /**
     * Explicitly false, which is the same as the boolean default.
     */
    private boolean mainReceive = false;
    private boolean isCheck;

    public Organization() {

    }

    /**
     * Sets only the receiving id and mainReceive; organizationName stays null and organizationId
     * stays 0.
     */
    public Organization(long receiveOrgId, boolean mainReceive) {
        this.receiveOrgId = receiveOrgId;
        this.mainReceive = mainReceive;
    }

    /**
     * Sets only the name and id; receiveOrgId stays 0 and mainReceive stays false.
     */
    public Organization(String organizationName, long organizationId) {
        this.organizationName = organizationName;
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public long getReceiveOrgId() {
        return receiveOrgId;
    }

    public void setReceiveOrgId(long receiveOrgId) {
        this.receiveOrgId = receiveOrgId;
    }

    public boolean isMainReceive() {
        return mainReceive;
    }

    public void setMainReceive(boolean mainReceive) {
        this.mainReceive = mainReceive;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this to reach the
     * field.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
