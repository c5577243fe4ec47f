/*
 * Holds one organization's document counts as plain mutable fields. It has an id and a name, and
 * counts for total, processed (split into on time and late) and in process (split the same way).
 * Each count has a matching int ending in Code, and there are three int rate fields. Every setter
 * stores its argument unchanged and every getter returns the stored field, so nothing here
 * computes a rate or checks that sub-counts add up. Unset fields keep Java defaults: zero for
 * numbers and null for the name.
 */
package com.dorrira.documentmanager.model.statistics;

public class DepartmentDocReport {
	private long organizationId;
	private String organizationName;
	private int total;
	private int totalCode;
	private int processed;
	private int processedCode;
	/**
	 * No field ties processedOnTime plus processedLate to processed, so a report with processed
	 * 10, processedOnTime 7 and processedLate 2 is stored exactly as given.
	 */
	private int processedOnTime;
	private int processedOnTimeCode;
	private int processedLate;
	private int processedLateCode;
	private int inProcess;
	private int inProcessCode;
	private int inProcessOnTime;
	private int inProcessOnTimeCode;
	private int inProcessLate;
	private int inProcessLateCode;
	/**
	 * The rates are ints, so a fraction such as 2 of 3 (66.67) cannot be held and must be rounded
	 * before it is set.
	 */
	private int rateProcessed;
	private int rateOnTime;
	private int rateProcessing;
	/**
	 * organizationId is a long while OrganizationDocReport uses an int objectId, so copying a
	 * value from here to there needs a narrowing cast that drops anything beyond the int range.
	 */
	public long getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getTotalCode() {
		return totalCode;
	}
	public void setTotalCode(int totalCode) {
		this.totalCode = totalCode;
	}
	public int getProcessed() {
		return processed;
	}
	public void setProcessed(int processed) {
		this.processed = processed;
	}
	public int getProcessedCode() {
		return processedCode;
	}
	public void setProcessedCode(int processedCode) {
		this.processedCode = processedCode;
	}
	public int getProcessedOnTime() {
		return processedOnTime;
	}
	public void setProcessedOnTime(int processedOnTime) {
		this.processedOnTime = processedOnTime;
	}
	public int getProcessedOnTimeCode() {
		return processedOnTimeCode;
	}
	public void setProcessedOnTimeCode(int processedOnTimeCode) {
		this.processedOnTimeCode = processedOnTimeCode;
	}
	public int getProcessedLate() {
		return processedLate;
	}
	public void setProcessedLate(int processedLate) {
		this.processedLate = processedLate;
	}
	public int getProcessedLateCode() {
		return processedLateCode;
	}
	public void setProcessedLateCode(int processedLateCode) {
		this.processedLateCode = processedLateCode;
	}
	public int getInProcess() {
		return inProcess;
	}
	public void setInProcess(int inProcess) {
		this.inProcess = inProcess;
	}
	public int getInProcessCode() {
		return inProcessCode;
	}
	public void setInProcessCode(int inProcessCode) {
		this.inProcessCode = inProcessCode;
	}
	public int getInProcessOnTime() {
		return inProcessOnTime;
	}
	public void setInProcessOnTime(int inProcessOnTime) {
		this.inProcessOnTime = inProcessOnTime;
	}
	public int getInProcessOnTimeCode() {
		return inProcessOnTimeCode;
	}
	public void setInProcessOnTimeCode(int inProcessOnTimeCode) {
		this.inProcessOnTimeCode = inProcessOnTimeCode;
	}
	public int getInProcessLate() {
		return inProcessLate;
	}
	public void setInProcessLate(int inProcessLate) {
		this.inProcessLate = inProcessLate;
	}
	public int getInProcessLateCode() {
		return inProcessLateCode;
	}
	public void setInProcessLateCode(int inProcessLateCode) {
		this.inProcessLateCode = inProcessLateCode;
	}
	public int getRateOnTime() {
		return rateOnTime;
	}
	public void setRateOnTime(int rateOnTime) {
		this.rateOnTime = rateOnTime;
	}
	public int getRateProcessing() {
		return rateProcessing;
	}
	public void setRateProcessing(int rateProcessing) {
		this.rateProcessing = rateProcessing;
	}
	public int getRateProcessed() {
		return rateProcessed;
	}
	public void setRateProcessed(int rateProcessed) {
		this.rateProcessed = rateProcessed;
	}
	
	
}
