/*
 * Holds document counts for one named object keyed by an int objectId, laid out like
 * DepartmentDocReport. It adds an inProcessCoordinate count with its own Code pair, and it keeps
 * rateOnTime and rateLate instead of three rate fields. Every accessor stores or returns its field
 * unchanged. Sums such as processedOnTime plus processedLate, and both rates, are whatever the
 * caller sets. Unset fields read back as zero, or null for name.
 */
package com.dorrira.documentmanager.model.statistics;

public class OrganizationDocReport {
	/**
	 * objectId is an int, so assigning DepartmentDocReport's long organizationId to it needs a
	 * cast and loses values beyond the int range.
	 */
	private int objectId;
	private String name;
	private int total;
	private int totalCode;
	private int processed;
	private int processedCode;
	private int processedOnTime;
	private int processedOnTimeCode;
	private int processedLate;
	private int processedLateCode;
	private int inProcess;
	private int inProcessCode;
	/**
	 * inProcessCoordinate is a separate count with no link to inProcess in this class. inProcess 5
	 * with inProcessCoordinate 2 is stored as given, and nothing here decides whether one includes
	 * the other.
	 */
	private int inProcessCoordinate;
	private int inProcessCoordinateCode;
	private int inProcessOnTime;
	private int inProcessOnTimeCode;
	private int inProcessLate;
	private int inProcessLateCode;
	/**
	 * Both rates are ints, so fractions must be rounded before they are set. Nothing requires
	 * rateOnTime and rateLate to add up to any total.
	 */
	private int rateOnTime;
	private int rateLate;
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
	public int getObjectId() {
		return objectId;
	}
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getInProcessCoordinate() {
		return inProcessCoordinate;
	}
	public void setInProcessCoordinate(int inProcessCoordinate) {
		this.inProcessCoordinate = inProcessCoordinate;
	}
	public int getInProcessCoordinateCode() {
		return inProcessCoordinateCode;
	}
	public void setInProcessCoordinateCode(int inProcessCoordinateCode) {
		this.inProcessCoordinateCode = inProcessCoordinateCode;
	}
	public int getRateLate() {
		return rateLate;
	}
	public void setRateLate(int rateLate) {
		this.rateLate = rateLate;
	}
}
