/*
 * Holds the organization report reply as a mutable bean with two sources for the same figures: the
 * nested OrganizationDocReport and eight flat int totals. Each setter stores its value as given,
 * and nothing here derives one field from another or keeps the two sources in step.
 */
package com.dorrira.documentmanager.model.statistics;

/**
 * Reply of the organization document report: a code, a message and the totals.
 * StatisticBodyController shows the allDoc* totals (all documents, rate, processed, processed on time,
 * processed late, in process, in process late, late); OrganizationReportListener shows the same
 * figures from the OrganizationDocReport under data.
 */
public class OrganizationDocReports {

    private int code;
    private String message;
    /**
     * Stays null until setData runs, even when the flat totals below are filled.
     */
    private OrganizationDocReport data;
    /**
     * Every total is a primitive int, so one that was never set reads as 0, and a reader cannot
     * tell a missing figure from a real zero.
     */
    private int allDocs;
    /**
     * As an int, the rate holds whole numbers only, and it is stored as sent rather than computed
     * from the counts.
     */
    private int allDocrate;
    private int allDocProcessed;
    /**
     * This is a separate field from allDocInProcess below, with its own accessors, so setting one
     * leaves the other unchanged.
     */
    private int allDocInProcessed;
    private int allDocProcessedLate;
    private int allDocInProcess;
    private int allDocInProcessLate;
    private int allDocLate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrganizationDocReport getData() {
        return data;
    }

    public void setData(OrganizationDocReport data) {
        this.data = data;
    }

    public int getAllDocs() {
        return allDocs;
    }

    public void setAllDocs(int allDocs) {
        this.allDocs = allDocs;
    }

    public int getAllDocrate() {
        return allDocrate;
    }

    public void setAllDocrate(int allDocrate) {
        this.allDocrate = allDocrate;
    }

    public int getAllDocProcessed() {
        return allDocProcessed;
    }

    public void setAllDocProcessed(int allDocProcessed) {
        this.allDocProcessed = allDocProcessed;
    }

    public int getAllDocInProcessed() {
        return allDocInProcessed;
    }

    public void setAllDocInProcessed(int allDocInProcessed) {
        this.allDocInProcessed = allDocInProcessed;
    }

    public int getAllDocProcessedLate() {
        return allDocProcessedLate;
    }

    public void setAllDocProcessedLate(int allDocProcessedLate) {
        this.allDocProcessedLate = allDocProcessedLate;
    }

    public int getAllDocInProcess() {
        return allDocInProcess;
    }

    public void setAllDocInProcess(int allDocInProcess) {
        this.allDocInProcess = allDocInProcess;
    }

    public int getAllDocInProcessLate() {
        return allDocInProcessLate;
    }

    public void setAllDocInProcessLate(int allDocInProcessLate) {
        this.allDocInProcessLate = allDocInProcessLate;
    }

    public int getAllDocLate() {
        return allDocLate;
    }

    public void setAllDocLate(int allDocLate) {
        this.allDocLate = allDocLate;
    }

}
