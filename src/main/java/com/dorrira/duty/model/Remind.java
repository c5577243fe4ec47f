/*
 * Plain mutable holder for one reminder: a number, a send time held as a long, an orgHandlings
 * string, separate SMS and email texts and a list of calendar buttons. It has a no-argument
 * constructor, an all-fields constructor and a getter and setter for each field, with no checks on
 * any value.
 */
package com.dorrira.duty.model;

import com.dorrira.calendar.model.CalendarButton;

import java.util.List;

public class Remind {
	private int numberRemind;
	/**
	 * No unit or epoch is fixed here; the value is stored and returned unchanged.
	 */
	private long sendTime;
	private String orgHandlings;
	private String contentSMS;
	private String contentEmail;
	private List<CalendarButton> buttons;
	public Remind() {
	}
	/**
	 * Copies each argument straight into its field, so null is accepted anywhere.
	 */
	public Remind(int numberReming, long sendTime, String orgHandlings, String contentSMS, String contentEmail,
			List<CalendarButton> buttons) {
		super();
		this.numberRemind = numberReming;
		this.sendTime = sendTime;
		this.orgHandlings = orgHandlings;
		this.contentSMS = contentSMS;
		this.contentEmail = contentEmail;
		// The caller's list is kept by reference, so later changes to that list show through
		// getButtons.
		this.buttons = buttons;
	}
	public int getNumberRemind() {
		return numberRemind;
	}
	public void setNumberRemind(int numberReming) {
		this.numberRemind = numberReming;
	}
	public long getSendTime() {
		return sendTime;
	}
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
	public String getOrgHandlings() {
		return orgHandlings;
	}
	public void setOrgHandlings(String orgHandlings) {
		this.orgHandlings = orgHandlings;
	}
	public String getContentSMS() {
		return contentSMS;
	}
	public void setContentSMS(String contentSMS) {
		this.contentSMS = contentSMS;
	}
	public String getContentEmail() {
		return contentEmail;
	}
	public void setContentEmail(String contentEmail) {
		this.contentEmail = contentEmail;
	}
	public List<CalendarButton> getButtons() {
		return buttons;
	}
	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setButtons(List<CalendarButton> buttons) {
		this.buttons = buttons;
	}
	
}
