/*
 * Mutable holder for a user name, email address and phone number, the same three strings that
 * checkUsername in UserInfoCoreService takes. Nothing is validated, and each field stays null
 * until set.
 */
package com.dorrira.userinfo.model;

public class CheckUsername {
	private String userName;
	private String emailAddress;
	private String phoneNumber;
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
}
