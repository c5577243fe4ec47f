/*
 * Plain mutable holder for one report: a name, an organisation name, a document number, a report
 * time held as a long, text content and a list of attached files. It offers a no-argument
 * constructor, an all-fields constructor and a getter and setter per field, with no validation.
 */
package com.dorrira.duty.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class Report {
	private String name ;
	private String orgName;
	private String docNumberReport;
	/**
	 * Stored and returned as given; no unit or epoch is applied here.
	 */
	private long reportTime;
	private String content;
	private List<AttachFile> attachFiles;
	public Report() {
	}
	/**
	 * Assigns each argument directly to its field, accepting null for any reference.
	 */
	public Report(String name, String orgName, String docNumberReport, long reportTime, String content,
			List<AttachFile> attachFiles) {
		super();
		this.name = name;
		this.orgName = orgName;
		this.docNumberReport = docNumberReport;
		this.reportTime = reportTime;
		this.content = content;
		// The attachment list is kept by reference, so changes the caller makes to it later show
		// through getAttachFiles.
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
	public String getDocNumberReport() {
		return docNumberReport;
	}
	public void setDocNumberReport(String docNumberReport) {
		this.docNumberReport = docNumberReport;
	}
	public long getReportTime() {
		return reportTime;
	}
	public void setReportTime(long reportTime) {
		this.reportTime = reportTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<AttachFile> getAttachFiles() {
		return attachFiles;
	}
	public void setAttachFiles(List<AttachFile> attachFiles) {
		this.attachFiles = attachFiles;
	}
	
}
