/*
 * Groups an organization's name and String id with its list of ReceiverUser entries and a
 * selection flag. Both constructors set the flag to false and leave receivers null until
 * setReceivers is called.
 */
package com.dorrira.task.model.task;

import java.util.List;

public class FromDepartmentList {

	private String organizationName;
	private String organizationId;
	private  List<ReceiverUser> receivers;
	/**
	 * This field is package-private, so same-package code can change it without going through
	 * either setter.
	 */
	boolean isChoose;

	public FromDepartmentList() {
		this.isChoose = false;
	}
	
	public FromDepartmentList(String organizationName, String organizationId) {
		this.isChoose = false;
		this.organizationName = organizationName;
		this.organizationId = organizationId;
	}
	
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	
	public List<ReceiverUser> getReceivers() {
		return receivers;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public void setReceivers(List<ReceiverUser> receivers) {
		this.receivers = receivers;
	}
	/**
	 * Reads and writes the same isChoose field as isChoose and setChoose, so the two accessor
	 * pairs are interchangeable.
	 */
	public boolean isIsChoose() {
		return isChoose;
	}
	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
}
