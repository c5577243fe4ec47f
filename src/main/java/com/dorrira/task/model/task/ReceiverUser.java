/*
 * Holds one recipient: organization id and name, receiver id and name, role, and three boolean
 * flags (defaultChoose, isCheckBox, isMainCheck). No method here sets any flag in response to
 * another.
 */
package com.dorrira.task.model.task;

public class ReceiverUser {

	/**
	 * Stored as a long, while FromDepartmentList keeps its organizationId as a String, so moving
	 * ids between the two needs a conversion.
	 */
	private long organizationId;
	private String receiverId;
	private String organizationName;
	private String receiverName;
	private String roleName;
	private boolean defaultChoose;
	private boolean isCheckBox= false;
	private boolean isMainCheck= false;
	
	public long getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	
	public String getReceiverId() {
		return receiverId;
	}
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public boolean isDefaultChoose() {
		return defaultChoose;
	}
	public void setDefaultChoose(boolean defaultChoose) {
		this.defaultChoose = defaultChoose;
	}
	/**
	 * Returns receiverName unchanged, so anything that renders this object through toString shows
	 * the receiver's name, or null if none was set.
	 */
	@Override
	public String toString() {
		return this.receiverName;
	}
	public boolean isCheckBox() {
		return isCheckBox;
	}
	public void setCheckBox(boolean isCheckBox) {
		this.isCheckBox = isCheckBox;
	}
	public boolean isIsMainCheck() {
		return isMainCheck;
	}
	public void setIsMainCheck(boolean isMainCheck) {
		this.isMainCheck = isMainCheck;
	}
	
	
}
