/*
 * Models one entry of a history as a node of a tree: each node carries role, processer,
 * organization, content, three date strings, a status string and two flags, and children holds
 * nested entries of the same type. Dates stay strings, so any ordering or parsing is left to
 * callers. Either construct empty and fill through setters, or pass every value to the full
 * constructor; no other call order is needed.
 */
package com.dorrira.documentmanager.model.statistics;

import java.util.List;

public class StatisticHistory {
    private String roleName;
    private String processer;
    private String processOrg;
    private String processContent;
    private String receiveDate;
    private String processDate;
    private String viewDate;
    private boolean mainProcess;
    private String status;
    /**
     * The field is named isProcessing but its accessors are isProcessing() and setProcessing(), so
     * JavaBeans introspection sees a property named processing.
     */
    private boolean isProcessing;
    /**
     * Null after the no-argument constructor; the full constructor stores the passed list
     * reference, so a leaf may have null or an empty list and any traversal must handle both.
     */
    private List<StatisticHistory> children;

    /**
     * Leaves every String and children null and both flags false.
     */
    public StatisticHistory() {
    }

    public StatisticHistory(String roleName, String processer, String processOrg, String processContent, String receiveDate, String processDate, String viewDate, boolean mainProcess, String status, boolean isProcessing, List<StatisticHistory> children) {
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

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public List<StatisticHistory> getChildren() {
        return children;
    }

    public void setChildren(List<StatisticHistory> children) {
        this.children = children;
    }

    /**
     * Returns only processer, so a node prints as that name; when processer is unset, string
     * concatenation shows it as the text null.
     */
    @Override
    public String toString() {
        return processer;
    }
}
