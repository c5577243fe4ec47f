/*
 * Describes one record row: a code, a record type name, field and owner names, two long
 * timestamps, attached files and two int status values. All members are plain accessors with no
 * checks. status and statusType accept any int, and the times accept any long, reading back as
 * zero when never set.
 */
package com.dorrira.documentmanager.model.statistics;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class IsoListReportChild {
	private String code;
	private String recordTypeName;
	private String fieldName;
	private String ownerName;
	private long receiveTime;
	private long apointTime;
	/**
	 * The list is stored by reference, so this object and the caller share its contents;
	 * getAttachFiles returns null if the setter was never called.
	 */
	private List<AttachFile> attachFiles;
	private int status;
	private int statusType;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatusType() {
		return statusType;
	}
	public void setStatusType(int statusType) {
		this.statusType = statusType;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getRecordTypeName() {
		return recordTypeName;
	}
	public void setRecordTypeName(String recordTypeName) {
		this.recordTypeName = recordTypeName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public long getReceiveTime() {
		return receiveTime;
	}
	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}
	public long getApointTime() {
		return apointTime;
	}
	public void setApointTime(long apointTime) {
		this.apointTime = apointTime;
	}
	public List<AttachFile> getAttachFiles() {
		return attachFiles;
	}
	public void setAttachFiles(List<AttachFile> attachFiles) {
		this.attachFiles = attachFiles;
	}
	
}
