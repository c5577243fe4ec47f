/*
 * Holds one row of statistics: an overall total and counts for seven states, each state paired
 * with an int code and a display name, plus a processed percentage. Values arrive only through the
 * constructors and setters and leave only through the getters. No method computes or checks
 * anything, so the caller building the object must make the counts, codes and percentage agree.
 */
package com.dorrira.tanbinh;

public class StatisticReflectDistrict
{
	/**
	 * The overall count; unlike the seven state counts, it has no paired code or name field.
	 */
	private int total;
	private int outOfDate;
	private int inDueDate;
	private String processedName;
	private int outOfDateCode;
	private int inDueTimeCode;
	private int outOfTimeCode;
	private String inDueDateName;
	private String outOfDateName;
	private int virtualReflection;
	private int processingCode;
	private int processed;
	private int processedCode;
	/**
	 * Stored exactly as given and never derived from processed and total. Building with total 10,
	 * processed 4 and percentProcessed 0.0 still returns 0.0 from getPercentProcessed. Whether it
	 * holds a fraction or a value out of 100 is up to the caller.
	 */
	private double percentProcessed;
	private int virtualReflectionCode;
	private int outOfTime;
	private String outOfTimeName;
	private String virtualReflectionName;
	private int processing;
	private String inDueTimeName;
	private int inDueDateCode;
	private int inDueTime;
	private String processingName;

	/**
	 * Leaves every count, every code and the percentage at 0, and every name null, until the
	 * setters fill them.
	 */
	public StatisticReflectDistrict() {

	}

	/**
	 * Short form for summary rows that sets only total, processed, processing and
	 * percentProcessed. The other five state counts, every code and every name keep their defaults
	 * of 0 or null.
	 */
	public StatisticReflectDistrict(int total, int processed, int processing, double percentProcessed) {
		this.total = total;
		this.processed = processed;
		this.processing = processing;
		this.percentProcessed = percentProcessed;
	}

	/**
	 * Full form that takes all 23 fields in declaration order. Many neighbouring parameters are
	 * ints, so swapping a pair such as outOfDateCode and inDueTimeCode still compiles but puts
	 * each value in the wrong field. Check call sites against this order whenever a field is
	 * added.
	 */
	public StatisticReflectDistrict(int total, int outOfDate, int inDueDate, String processedName, int outOfDateCode,
			int inDueTimeCode, int outOfTimeCode, String inDueDateName, String outOfDateName, int virtualReflection, int processingCode, int processed,
			int processedCode, double percentProcessed, int virtualReflectionCode, 
			int outOfTime, String outOfTimeName, String virtualReflectionName, int processing, String inDueTimeName, int inDueDateCode,
			int inDueTime, String processingName) 
	{
		// An explicit call to the Object constructor; it does nothing beyond what the implicit
		// call would do.
		super();
		this.total = total;
		this.outOfDate = outOfDate;
		this.inDueDate = inDueDate;
		this.processedName = processedName;
		this.outOfDateCode = outOfDateCode;
		this.inDueTimeCode = inDueTimeCode;
		this.outOfTimeCode = outOfTimeCode;
		this.inDueDateName = inDueDateName;
		this.outOfDateName = outOfDateName;
		this.virtualReflection = virtualReflection;
		this.processingCode = processingCode;
		this.processed = processed;
		this.processedCode = processedCode;
		this.percentProcessed = percentProcessed;
		this.virtualReflectionCode = virtualReflectionCode;
		this.outOfTime = outOfTime;
		this.outOfTimeName = outOfTimeName;
		this.virtualReflectionName = virtualReflectionName;
		this.processing = processing;
		this.inDueTimeName = inDueTimeName;
		this.inDueDateCode = inDueDateCode;
		this.inDueTime = inDueTime;
		this.processingName = processingName;
	}

	/**
	 * The getters and setters below are grouped by kind rather than by state. The accessors for
	 * total, processed, processing and percentProcessed come last in the class.
	 */
	public int getOutOfDate() {
		return outOfDate;
	}

	public int getInDueDate() {
		return inDueDate;
	}

	public String getProcessedName() {
		return processedName;
	}

	public int getOutOfDateCode() {
		return outOfDateCode;
	}

	public int getInDueTimeCode() {
		return inDueTimeCode;
	}

	public int getOutOfTimeCode() {
		return outOfTimeCode;
	}

	public String getInDueDateName() {
		return inDueDateName;
	}

	public String getOutOfDateName() {
		return outOfDateName;
	}

	public int getVirtualReflection() {
		return virtualReflection;
	}

	public int getProcessingCode() {
		return processingCode;
	}

	public int getProcessedCode() {
		return processedCode;
	}

	public int getVirtualReflectionCode() {
		return virtualReflectionCode;
	}

	public int getOutOfTime() {
		return outOfTime;
	}

	public String getOutOfTimeName() {
		return outOfTimeName;
	}

	public String getVirtualReflectionName() {
		return virtualReflectionName;
	}

	public String getInDueTimeName() {
		return inDueTimeName;
	}

	public int getInDueDateCode() {
		return inDueDateCode;
	}

	public int getInDueTime() {
		return inDueTime;
	}

	public String getProcessingName() {
		return processingName;
	}

	public void setOutOfDate(int outOfDate) {
		this.outOfDate = outOfDate;
	}

	public void setInDueDate(int inDueDate) {
		this.inDueDate = inDueDate;
	}

	public void setProcessedName(String processedName) {
		this.processedName = processedName;
	}

	public void setOutOfDateCode(int outOfDateCode) {
		this.outOfDateCode = outOfDateCode;
	}

	public void setInDueTimeCode(int inDueTimeCode) {
		this.inDueTimeCode = inDueTimeCode;
	}

	public void setOutOfTimeCode(int outOfTimeCode) {
		this.outOfTimeCode = outOfTimeCode;
	}

	public void setInDueDateName(String inDueDateName) {
		this.inDueDateName = inDueDateName;
	}

	public void setOutOfDateName(String outOfDateName) {
		this.outOfDateName = outOfDateName;
	}

	public void setVirtualReflection(int virtualReflection) {
		this.virtualReflection = virtualReflection;
	}

	public void setProcessingCode(int processingCode) {
		this.processingCode = processingCode;
	}

	public void setProcessedCode(int processedCode) {
		this.processedCode = processedCode;
	}

	public void setVirtualReflectionCode(int virtualReflectionCode) {
		this.virtualReflectionCode = virtualReflectionCode;
	}

	public void setOutOfTime(int outOfTime) {
		this.outOfTime = outOfTime;
	}

	public void setOutOfTimeName(String outOfTimeName) {
		this.outOfTimeName = outOfTimeName;
	}

	public void setVirtualReflectionName(String virtualReflectionName) {
		this.virtualReflectionName = virtualReflectionName;
	}

	public void setInDueTimeName(String inDueTimeName) {
		this.inDueTimeName = inDueTimeName;
	}

	public void setInDueDateCode(int inDueDateCode) {
		this.inDueDateCode = inDueDateCode;
	}

	public void setInDueTime(int inDueTime) {
		this.inDueTime = inDueTime;
	}

	public void setProcessingName(String processingName) {
		this.processingName = processingName;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getProcessed() {
		return processed;
	}

	public void setProcessed(int processed) {
		this.processed = processed;
	}

	public int getProcessing() {
		return processing;
	}

	public void setProcessing(int processing) {
		this.processing = processing;
	}

	/**
	 * Returns the stored value as is; no division happens here, so a zero total causes no error in
	 * this class.
	 */
	public double getPercentProcessed() {
		return percentProcessed;
	}

	public void setPercentProcessed(double percentProcessed) {
		this.percentProcessed = percentProcessed;
	}
	
	
}
