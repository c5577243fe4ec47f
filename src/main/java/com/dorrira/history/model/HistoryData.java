/*
 * Holds one step of a processing history, with its role, handler, organisation, content, status
 * and three dates kept as plain strings. Each record can carry a list of child records of the same
 * type, so a set of steps forms a tree that callers walk through getChildren. All fields are
 * mutable through setters, and none of them are checked or converted on the way in.
 */
package com.dorrira.history.model;

import java.util.List;

public class HistoryData {
    private String roleName;
    private String processer;
    private String processOrg;
    private String processContent;
    private String receiveDate;
    private String processDate;
    private String viewDate;
    private boolean mainProcess;
    private String status;
    private boolean isProcessing;
    /**
     * Child steps of this one; it stays null unless it is set, so callers must check for null
     * before iterating.
     */
    private List<HistoryData> children;

    /**
     * Leaves every reference field null and both flags false, for code that fills the object
     * through setters.
     */
    public HistoryData() {
    }

    /**
     * Stores the given children list by reference, so later changes to that list are seen through
     * getChildren.
     */
    public HistoryData(String roleName, String processer, String processOrg, String processContent, String receiveDate, String processDate, String viewDate, boolean mainProcess, String status, boolean isProcessing, List<HistoryData> children) {
        this.roleName = roleName;
        this.processer = processer;
        this.processOrg = processOrg;
        this.processContent = processContent;
        this.receiveDate = receiveDate;
        this.processDate = processDate;
        this.viewDate = viewDate;
        this.mainProcess = mainProcess;
        this.status = status;
        this.isProcessing = isProcessing;
        this.children = children;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProcesser() {
        return processer;
    }

    public void setProcesser(String processer) {
        this.processer = processer;
    }

    public String getProcessOrg() {
        return processOrg;
    }

    public void setProcessOrg(String processOrg) {
        this.processOrg = processOrg;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getViewDate() {
        return viewDate;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public void setMainProcess(boolean mainProcess) {
        this.mainProcess = mainProcess;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isIsProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public List<HistoryData> getChildren() {
        return children;
    }

    public void setChildren(List<HistoryData> children) {
        this.children = children;
    }

    /**
     * Returns only the handler's name, so anything that shows this object through its string form,
     * or through the default cell text, displays that field alone and shows "null" when it is
     * unset.
     */
    @Override
    public String toString() {
        return processer;
    }
}
