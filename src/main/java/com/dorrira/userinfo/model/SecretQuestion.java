/*
 * Mutable holder for a title and a question, both null until set. ForgotPasswordConfig carries the
 * same two fields among others.
 */
package com.dorrira.userinfo.model;

public class SecretQuestion {
	private String title;
	private String question;
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
