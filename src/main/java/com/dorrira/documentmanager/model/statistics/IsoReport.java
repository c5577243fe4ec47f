/*
 * Groups counts of received, processing, processed and total items, with in-due and out-of-date
 * and in-time and out-of-time splits, plus a double percentage. Setters store values unchanged.
 * total is not derived from the other counts, and percentInDueTime is not computed from inDueTime
 * and outOfTime. For 3 in time out of 4, the caller must set 75.0 itself.
 */
package com.dorrira.documentmanager.model.statistics;

public class IsoReport {
	private int received;
	private int processing;
	private int processed;
	private int total;
	private int inDueDate;
	private int outOfDate;
	private int inDueTime;
	private int outOfTime;
	/**
	 * Unlike the int rates in the other report classes, this is a double and can keep fractions
	 * such as 66.67.
	 */
	private double percentInDueTime;
	
	public int getOutOfDate() {
		return outOfDate;
	}
	public void setOutOfDate(int outOfDate) {
		this.outOfDate = outOfDate;
	}
	public int getProcessed() {
		return processed;
	}
	public void setProcessed(int processed) {
		this.processed = processed;
	}
	public int getInDueDate() {
		return inDueDate;
	}
	public void setInDueDate(int inDueDate) {
		this.inDueDate = inDueDate;
	}
	public int getOutOfTime() {
		return outOfTime;
	}
	public void setOutOfTime(int outOfTime) {
		this.outOfTime = outOfTime;
	}
	public int getProcessing() {
		return processing;
	}
	public void setProcessing(int processing) {
		this.processing = processing;
	}
	public int getReceived() {
		return received;
	}
	public void setReceived(int received) {
		this.received = received;
	}
	public int getInDueTime() {
		return inDueTime;
	}
	public void setInDueTime(int inDueTime) {
		this.inDueTime = inDueTime;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public double getPercentInDueTime() {
		return percentInDueTime;
	}
	public void setPercentInDueTime(double percentInDueTime) {
		this.percentInDueTime = percentInDueTime;
	}
}
