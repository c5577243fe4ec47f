/*
 * Holds counts for one organisation: orgCode and orgName plus count fields, most with Code and
 * Name companions, all set and read through plain getter/setter pairs with no computation.
 */
package com.dorrira.dashboard.model;

public class StatisticDepartment {
    /**
     * A primitive long, so it reads as 0 when unset.
     */
    private long orgCode;

    public long getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(long orgCode) {
        this.orgCode = orgCode;
    }

    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * inDueDate, outOfDate, processing, total and processed are separate ints; total is not
     * computed from the others, and nothing checks that they agree.
     */
    private int inDueDate;

    public int getInDueDate() {
        return inDueDate;
    }

    public void setInDueDate(int inDueDate) {
        this.inDueDate = inDueDate;
    }

    private int outOfDate;

    public int getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(int outOfDate) {
        this.outOfDate = outOfDate;
    }

    /**
     * processing, inDueDate and outOfDate keep their Code as a String, but total and processed
     * below keep theirs as an int, so the Code fields in this class do not share one type.
     */
    private int processing;

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    private String processingCode;

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    private String processingName;

    public String getProcessingName() {
        return processingName;
    }

    public void setProcessingName(String processingName) {
        this.processingName = processingName;
    }

    private String inDueDateCode;

    public String getInDueDateCode() {
        return inDueDateCode;
    }

    public void setInDueDateCode(String inDueDateCode) {
        this.inDueDateCode = inDueDateCode;
    }

    private String inDueDateName;

    public String getInDueDateName() {
        return inDueDateName;
    }

    public void setInDueDateName(String inDueDateName) {
        this.inDueDateName = inDueDateName;
    }

    private String outOfDateCode;

    public String getOutOfDateCode() {
        return outOfDateCode;
    }

    public void setOutOfDateCode(String outOfDateCode) {
        this.outOfDateCode = outOfDateCode;
    }

    private String outOfDateName;

    public String getOutOfDateName() {
        return outOfDateName;
    }

    public void setOutOfDateName(String outOfDateName) {
        this.outOfDateName = outOfDateName;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * totalCode is an int and defaults to 0, so an unset code cannot be told apart from a code of
     * 0.
     */
    private int totalCode;

    public int getTotalCode() {
        return totalCode;
    }

    public void setTotalCode(int totalCode) {
        this.totalCode = totalCode;
    }

    private String totalName;

    public String getTotalName() {
        return totalName;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }

    private int processed;

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    /**
     * processedCode is an int here but a String in StatisticBrief; copying it between the two
     * classes needs Integer.parseInt or String.valueOf.
     */
    private int processedCode;

    public int getProcessedCode() {
        return processedCode;
    }

    public void setProcessedCode(int processedCode) {
        this.processedCode = processedCode;
    }

    private String processedName;

    public String getProcessedName() {
        return processedName;
    }

    public void setProcessedName(String processedName) {
        this.processedName = processedName;
    }
}
