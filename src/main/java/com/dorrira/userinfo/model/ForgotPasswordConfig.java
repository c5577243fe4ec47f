/*
 * Mutable bean for forgot-password settings: a title, an authentication type name, a question, a
 * flag and a list of ReceiveType entries. It has no constructor logic, so the strings and the list
 * start null and the flag starts false.
 */
package com.dorrira.userinfo.model;

import java.util.List;

public class ForgotPasswordConfig {
	private String title;
	private String authenTypeName;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference.
	 * Changes made through either side are therefore visible to the other.
	 */
	private List<ReceiveType> receiveByTypes;
	private String question;
	/**
	 * Its accessor follows the boolean bean form isReminderQueriesEnabled rather than a get
	 * prefix.
	 */
	private boolean reminderQueriesEnabled;

	public boolean isReminderQueriesEnabled() {
		return reminderQueriesEnabled;
	}

	public void setReminderQueriesEnabled(boolean reminderQueriesEnabled) {
		this.reminderQueriesEnabled = reminderQueriesEnabled;
	}

	public String getAuthenTypeName() {
		return authenTypeName;
	}

	public void setAuthenTypeName(String authenTypeName) {
		this.authenTypeName = authenTypeName;
	}

	public List<ReceiveType> getReceiveByTypes() {
		return receiveByTypes;
	}

	public void setReceiveByTypes(List<ReceiveType> receiveByTypes) {
		this.receiveByTypes = receiveByTypes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	
}
