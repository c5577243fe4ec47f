/*
 * Plain data holder for a child organization, carrying its name, its id and the ReceiverUser
 * entries under it, exposed through getters and setters.
 */
package com.dorrira.task.model.taskhandling;

import com.dorrira.task.model.task.ReceiverUser;

import java.util.List;

public class OrganizationChilds {
	/**
	 * These fields are package-private, so classes in this package can reach them without the
	 * accessors.
	 */
	String organizationName;
	long receiveOrgChildId;
	List<ReceiverUser> receivers;

	public long getReceiveOrgChildId() {
		return receiveOrgChildId;
	}

	public void setReceiveOrgChildId(long receiveOrgChildId) {
		this.receiveOrgChildId = receiveOrgChildId;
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

	public void setReceivers(List<ReceiverUser> receivers) {
		this.receivers = receivers;
	}

}
