package com.dorrira.otherinfor.model;

/**
 * Holds one change of handle way: who made it, when, the value before and after, and the reason.
 * Every field is a String stored exactly as given, with no parsing or checks.
 */
public class HandleWayChangeLog {
	private String userChange;
	private String changeDate;
	private String handleWayBefore;
	private String handleWayAfter;
	private String reason;

	/**
	 * Before comes ahead of after. Both are Strings, so passing them in swapped order still
	 * compiles.
	 */
	public HandleWayChangeLog(String userChange, String changeDate, 
			String handleWayBefore, String handleWayAfter, String reason) {
		super();
		this.userChange = userChange;
		this.changeDate = changeDate;
		this.handleWayBefore = handleWayBefore;
		this.handleWayAfter = handleWayAfter;
		this.reason = reason;
	}
	
	public HandleWayChangeLog() {
		super();
	}
	
	/**
	 * @return the userChange
	 */
	public String getUserChange() {
		return userChange;
	}
	
	/**
	 * @param userChange the userChange to set
	 */
	public void setUserChange(String userChange) {
		this.userChange = userChange;
	}
	
	/**
	 * @return the changeDate
	 */
	public String getChangeDate() {
		return changeDate;
	}
	
	/**
	 * @param changeDate the changeDate to set
	 */
	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}
	
	/**
	 * @return the handleWayBefore
	 */
	public String getHandleWayBefore() {
		return handleWayBefore;
	}
	
	/**
	 * @param handleWayBefore the handleWayBefore to set
	 */
	public void setHandleWayBefore(String handleWayBefore) {
		this.handleWayBefore = handleWayBefore;
	}
	
	/**
	 * @return the handleWayAfter
	 */
	public String getHandleWayAfter() {
		return handleWayAfter;
	}
	
	/**
	 * @param handleWayAfter the handleWayAfter to set
	 */
	public void setHandleWayAfter(String handleWayAfter) {
		this.handleWayAfter = handleWayAfter;
	}
	
	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}
	
	/**
	 * @param reason the reason to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}
}
