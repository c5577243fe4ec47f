/*
 * Carries a set of organization status counts, each kept as an int count beside a code and a name
 * that label it, all in private fields with plain getters and setters. Callers fill each category
 * through its own setters and read it back the same way. Nothing here computes one value from
 * another, so total is whatever was last set and is never derived from the other counts. Unset
 * counts read 0 and unset labels read null, so a category that was never filled looks the same as
 * one filled with a zero count and no label.
 */
package com.dorrira.dashboard.model;

/**
 * Nothing stops a count from being negative or larger than total; any check like that falls to the
 * code that fills this object.
 */
public class StatisticOrganization {
    /**
     * Each category uses the same triple of count, code and name, and its three setters are
     * independent: setting a count does not set its code or name, and the reverse also holds.
     */
    private int unExecuted;         // Chưa thực hiện
    private String unExecutedCode;
    private String unExecutedName;

    private int transmited;
    private String transmitedCode;
    private String transmitedName;

    private int undefined;
    private String undefinedCode;
    private String undefinedName;

    private int unTransmited;
    private String unTransmitedCode;
    private String unTransmitedName;

    /**
     * total changes only through setTotal; if other counts change afterwards, total keeps its old
     * value until setTotal is called again.
     */
    private int total;
    /**
     * totalCode is declared int, unlike most of the code fields here, so it reads 0 when unset
     * instead of null, and its getter and setter carry int as well.
     */
    private int totalCode ; // tong so
    private String totalName; // tong so

    private int inDueDate;
    private String inDueDateCode ;
    private String inDueDateName;

    private int outOfDate;
    private String outOfDateCode ;
    private String outOfDateName;

    /**
     * suspension and suspendBusiness are separate counts with separate labels; neither setter adds
     * anything into the other.
     */
    private int suspension;             // tam ngung
    private String suspensionCode ;
    private String suspensionName;

    private int suspendBusiness;        // tam ngung kinh doanh
    private String suspendBusinessCode ;
    private String suspendBusinessName;

    private int processing;             // dang xu ly
    private String processingCode ;
    private String processingName;

    private int relocation;             // chuyen dia diem
    private String relocationCode ;
    private String relocationName;

    private int active;                 // hoạt động
    private String activeCode ;
    private String activeName;

    private int processed;                   // đã xử lý
    /**
     * processedCode is also an int, so it defaults to 0 where the String code fields default to
     * null.
     */
    private int processedCode ;
    private String processedName;

    private int newBusiness;                   // doanh nghiệp mới
    private String newBusinessCode ;
    private String newBusinessName;


    /**
     * Getters return the stored value with no fallback, so a null code or name reaches the caller
     * as null and a count that was never set reaches it as 0.
     */
    public int getUndefined() {
        return undefined;
    }

    /**
     * Setters accept any int, negative values included, and replace the earlier count outright
     * rather than adding to it.
     */
    public void setUndefined(int undefined) {
        this.undefined = undefined;
    }

    public String getUndefinedName() {
        return undefinedName;
    }

    public void setUndefinedName(String undefinedName) {
        this.undefinedName = undefinedName;
    }

    public String getUndefinedCode() {
        return undefinedCode;
    }

    public void setUndefinedCode(String undefinedCode) {
        this.undefinedCode = undefinedCode;
    }

    public int getNewBusiness() {
        return newBusiness;
    }

    public void setNewBusiness(int newBusiness) {
        this.newBusiness = newBusiness;
    }

    public String getNewBusinessName() {
        return newBusinessName;
    }

    public void setNewBusinessName(String newBusinessName) {
        this.newBusinessName = newBusinessName;
    }

    public String getNewBusinessCode() {
        return newBusinessCode;
    }

    public void setNewBusinessCode(String newBusinessCode) {
        this.newBusinessCode = newBusinessCode;
    }

    public int getSuspension() {
        return suspension;
    }

    public void setSuspension(int suspension) {
        this.suspension = suspension;
    }

    public String getSuspensionName() {
        return suspensionName;
    }

    public void setSuspensionName(String suspensionName) {
        this.suspensionName = suspensionName;
    }

    public String getSuspensionCode() {
        return suspensionCode;
    }

    public void setSuspensionCode(String suspensionCode) {
        this.suspensionCode = suspensionCode;
    }

    public int getRelocation() {
        return relocation;
    }

    public void setRelocation(int relocation) {
        this.relocation = relocation;
    }

    public String getRelocationName() {
        return relocationName;
    }

    public void setRelocationName(String relocationName) {
        this.relocationName = relocationName;
    }

    public String getRelocationCode() {
        return relocationCode;
    }

    public void setRelocationCode(String relocationCode) {
        this.relocationCode = relocationCode;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public int getSuspendBusiness() {
        return suspendBusiness;
    }

    public void setSuspendBusiness(int suspendBusiness) {
        this.suspendBusiness = suspendBusiness;
    }

    public String getSuspendBusinessName() {
        return suspendBusinessName;
    }

    public void setSuspendBusinessName(String suspendBusinessName) {
        this.suspendBusinessName = suspendBusinessName;
    }

    public String getSuspendBusinessCode() {
        return suspendBusinessCode;
    }

    public void setSuspendBusinessCode(String suspendBusinessCode) {
        this.suspendBusinessCode = suspendBusinessCode;
    }

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public String getProcessingName() {
        return processingName;
    }

    public void setProcessingName(String processingName) {
        this.processingName = processingName;
    }

    public int getInDueDate() {
        return inDueDate;
    }

    public void setInDueDate(int inDueDate) {
        this.inDueDate = inDueDate;
    }

    public String getInDueDateCode() {
        return inDueDateCode;
    }

    public void setInDueDateCode(String inDueDateCode) {
        this.inDueDateCode = inDueDateCode;
    }

    public String getInDueDateName() {
        return inDueDateName;
    }

    public void setInDueDateName(String inDueDateName) {
        this.inDueDateName = inDueDateName;
    }

    public int getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(int outOfDate) {
        this.outOfDate = outOfDate;
    }

    public String getOutOfDateCode() {
        return outOfDateCode;
    }

    public void setOutOfDateCode(String outOfDateCode) {
        this.outOfDateCode = outOfDateCode;
    }

    public String getOutOfDateName() {
        return outOfDateName;
    }

    public void setOutOfDateName(String outOfDateName) {
        this.outOfDateName = outOfDateName;
    }

    public int getUnTransmited() {
        return unTransmited;
    }

    public void setUnTransmited(int unTransmited) {
        this.unTransmited = unTransmited;
    }

    public String getUnTransmitedCode() {
        return unTransmitedCode;
    }

    public void setUnTransmitedCode(String unTransmitedCode) {
        this.unTransmitedCode = unTransmitedCode;
    }

    public String getUnTransmitedName() {
        return unTransmitedName;
    }

    public void setUnTransmitedName(String unTransmitedName) {
        this.unTransmitedName = unTransmitedName;
    }

    public int getTransmited() {
        return transmited;
    }

    public void setTransmited(int transmited) {
        this.transmited = transmited;
    }

    public String getTransmitedCode() {
        return transmitedCode;
    }

    public void setTransmitedCode(String transmitedCode) {
        this.transmitedCode = transmitedCode;
    }

    public String getTransmitedName() {
        return transmitedName;
    }

    public void setTransmitedName(String transmitedName) {
        this.transmitedName = transmitedName;
    }

    public int getUnExecuted() {
        return unExecuted;
    }

    public void setUnExecuted(int unExecuted) {
        this.unExecuted = unExecuted;
    }

    public String getUnExecutedCode() {
        return unExecutedCode;
    }

    public void setUnExecutedCode(String unExecutedCode) {
        this.unExecutedCode = unExecutedCode;
    }

    public String getUnExecutedName() {
        return unExecutedName;
    }

    public void setUnExecutedName(String unExecutedName) {
        this.unExecutedName = unExecutedName;
    }


    /**
     * Returns the stored total as is, so with no setTotal call it is 0 even when other counts are
     * above zero.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns an int, so a caller that treats the other codes as strings has to convert this one
     * before comparing or displaying it alongside them.
     */
    public int getTotalCode() {
        return totalCode;
    }

    public void setTotalCode(int totalCode) {
        this.totalCode = totalCode;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    /**
     * Like getTotalCode, returns an int, so processedCode reads 0 rather than null when it was
     * never set.
     */
    public int getProcessedCode() {
        return processedCode;
    }

    public void setProcessedCode(int processedCode) {
        this.processedCode = processedCode;
    }

    public String getProcessedName() {
        return processedName;
    }

    public void setProcessedName(String processedName) {
        this.processedName = processedName;
    }
}
