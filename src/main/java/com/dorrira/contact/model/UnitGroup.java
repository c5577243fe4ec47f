/*
 * Mutable bean for one unit group with plain getters and setters; until set, the two int counts
 * read 0 and the strings read null.
 */
package com.dorrira.contact.model;

public class UnitGroup {

    private long primary;
    private String name;
    /**
     * countContact and contactTotal are separate fields, and setting one does not change the
     * other.
     */
    private int countContact;
    /**
     * orgId is a String here, matching the String orgId argument of stnmtContactList, while
     * Contact keeps orgCode as a long.
     */
    private String orgId;
    private String orgName;
    private int contactTotal;

    public long getPrimary() {
        return primary;
    }

    public void setPrimary(long primary) {
        this.primary = primary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCountContact() {
        return countContact;
    }

    public void setCountContact(int countContact) {
        this.countContact = countContact;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getContactTotal() {
        return contactTotal;
    }

    public void setContactTotal(int contactTotal) {
        this.contactTotal = contactTotal;
    }

}
