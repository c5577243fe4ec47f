/*
 * Mutable bean for one contact with a getter and setter per field and no checks. Until set,
 * numeric fields read 0, active reads false and strings read null. It carries name and
 * contactName, and email and emailAddress, as separate fields, and no method here keeps either
 * pair in step.
 */
package com.dorrira.contact.model;

public class Contact {

    private long primary;
    private String name;
    private long orgCode;
    private String orgName;
    private String roleName;
    private String email;
    private String phoneNumber;
    /**
     * contactAddEdit takes an avatar as base64 text rather than a URL, and this class has no field
     * for the base64 form.
     */
    private String avatarURL;
    private boolean active;
    private String contactName;
    private String emailAddress;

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

    public long getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(long orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Returns name only, so any display that relies on toString shows the name, or null when it is
     * unset.
     */
    @Override
    public String toString() {
        return name;
    }

}
