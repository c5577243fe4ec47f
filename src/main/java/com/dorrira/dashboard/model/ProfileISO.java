/*
 * Mutable bean holding an id, two String values and two long date values for one record, set and
 * read through getter/setter pairs.
 */
package com.dorrira.dashboard.model;

public class ProfileISO {
    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long profileISOId;

    public long getProfileISOId() {
        return profileISOId;
    }

    public void setProfileISOId(long profileISOId) {
        this.profileISOId = profileISOId;
    }

    private String procedureName;

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    private String receiptNumber;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    /**
     * receiveDate and appointDate are raw longs with no unit or conversion applied here, and they
     * read as 0 when unset.
     */
    private long receiveDate;

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    private long appointDate;


    public long getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(long appointDate) {
        this.appointDate = appointDate;
    }
}
