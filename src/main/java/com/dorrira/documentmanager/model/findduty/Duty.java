/*
 * Carries one duty entry as six values, each with its own getter and setter. The no-argument
 * constructor leaves the strings null and publishDateTime at 0, while the six-argument one fills
 * every field in a single call.
 */
package com.dorrira.documentmanager.model.findduty;

public class Duty {
    private String briefContent;
    private String contactName;
    private String docNumberFull;
    private String numberOfSymbol;
    /**
     * Held as a raw long, so an unset value reads as 0 and cannot be told apart from an entry that
     * was built without a time.
     */
    private long publishDateTime;
    private String status;

    public Duty() {
    }

    /**
     * Arguments are assigned to fields by position, and five of them are strings, so swapping two
     * string arguments still compiles but stores them in the wrong fields.
     */
    public Duty(String briefContent, String contactName, String docNumberFull, String numberOfSymbol, long publishDateTime, String status) {
        this.briefContent = briefContent;
        this.contactName = contactName;
        this.docNumberFull = docNumberFull;
        this.numberOfSymbol = numberOfSymbol;
        this.publishDateTime = publishDateTime;
        this.status = status;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocNumberFull() {
        return docNumberFull;
    }

    public void setDocNumberFull(String docNumberFull) {
        this.docNumberFull = docNumberFull;
    }

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public long getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(long publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
