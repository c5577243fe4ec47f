/*
 * Holds one report filed against an item: its time, content, report document number, a name and
 * organization, and its own attached files.
 */
package com.dorrira.dashboard.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DetailPrimaryReport {
    /**
     * Boxed Long, so a report without a time reads as null instead of 0.
     */
    private Long reportTime;
    private String content;
    private String docNumberReport;
    /**
     * Null until set; setAttachFiles stores the caller's list reference and getAttachFiles returns
     * that same list, so outside changes show through.
     */
    private List<AttachFile> attachFiles;
    private String name;
    private String orgName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getReportTime() {
        return reportTime;
    }

    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }

    public String getDocNumberReport() {
        return docNumberReport;
    }

    public void setDocNumberReport(String docNumberReport) {
        this.docNumberReport = docNumberReport;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
