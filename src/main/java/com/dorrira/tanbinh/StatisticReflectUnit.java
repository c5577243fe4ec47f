/*
 * Holds status counts for one organization: per-state counts, each with an int code and a display
 * name, plus the organization's id and name and, optionally, a category id and name. Three
 * constructors fill growing subsets of the fields in a fixed parameter order; everything else is
 * plain getters and setters, and nothing is computed or validated. Unlike
 * StatisticReflectDistrict, it has no total or percentage field, so any sum or ratio must be
 * computed by whoever reads these objects.
 */
package com.dorrira.tanbinh;

public class StatisticReflectUnit {

	private int outOfDate;
	private int inDueDate;
	private String organizationName;
	private String processedName;
	private int outOfDateCode;
	private int inDueTimeCode;
	private int outOfTimeCode;
	/**
	 * organizationId is a long, unlike the int counts and codes around it. The constructors place
	 * it in the middle of int parameters, and an int argument passed by mistake in that position
	 * widens to long without a compile error.
	 */
	private long organizationId;
	private String inDueDateName;
	private String outOfDateName;
	private int virtualReflection;
	private int processingCode;
	private int processed;
	private int processedCode;
	private int virtualReflectionCode;
	private String outOfTimeName;
	private int outOfTime;
	private String virtualReflectionName;
	private int processing;
	private String inDueTimeName;
	private int inDueDateCode;
	private int inDueTime;
	private String processingName;
	/**
	 * Stays 0, and categoryName stays null, unless the 25-argument constructor or the setters
	 * provide values.
	 */
	private long categoryId;
	private String categoryName;

	/**
	 * Every count and code, plus organizationId and categoryId, starts at 0; every name starts at
	 * null.
	 */
	public StatisticReflectUnit() {

	}

	/**
	 * Fills only the organization and the processing and processed states, each with its count,
	 * code and name. The outOfDate, inDueDate, inDueTime, outOfTime and virtualReflection groups
	 * and the category fields stay at 0 or null.
	 */
	public StatisticReflectUnit(long organizationId, String organizationName, int processing, int processingCode, String processingName,
			int processed, int processedCode, String processedName) {

		super();
		this.organizationId = organizationId;
		this.organizationName = organizationName;
		this.processing = processing;
		this.processingCode = processingCode;
		this.processingName = processingName;
		this.processed = processed;
		this.processedCode = processedCode;
		this.processedName = processedName;

	}

	/**
	 * Sets every field except categoryId and categoryName, in declaration order. Adjacent int
	 * parameters such as outOfDateCode, inDueTimeCode and outOfTimeCode can be swapped without a
	 * compile error.
	 */
	public StatisticReflectUnit(int outOfDate, int inDueDate, String organizationName, String processedName, int outOfDateCode,
			int inDueTimeCode, int outOfTimeCode, long organizationId, String inDueDateName, String outOfDateName,
			int virtualReflection, int processingCode, int processed, int processedCode, int virtualReflectionCode,
			String outOfTimeName, int outOfTime, String virtualReflectionName, int processing, String inDueTimeName,
			int inDueDateCode, int inDueTime, String processingName) {
		// An explicit call to the Object constructor; removing it changes nothing.
		super();
		this.outOfDate = outOfDate;
		this.inDueDate = inDueDate;
		this.organizationName = organizationName;
		this.processedName = processedName;
		this.outOfDateCode = outOfDateCode;
		this.inDueTimeCode = inDueTimeCode;
		this.outOfTimeCode = outOfTimeCode;
		this.organizationId = organizationId;
		this.inDueDateName = inDueDateName;
		this.outOfDateName = outOfDateName;
		this.virtualReflection = virtualReflection;
		this.processingCode = processingCode;
		this.processed = processed;
		this.processedCode = processedCode;
		this.virtualReflectionCode = virtualReflectionCode;
		this.outOfTimeName = outOfTimeName;
		this.outOfTime = outOfTime;
		this.virtualReflectionName = virtualReflectionName;
		this.processing = processing;
		this.inDueTimeName = inDueTimeName;
		this.inDueDateCode = inDueDateCode;
		this.inDueTime = inDueTime;
		this.processingName = processingName;

	}

	/**
	 * Takes the same 23 parameters in the same order as the constructor above, with categoryId and
	 * categoryName added at the end. Because the shared prefix is identical, a call site switches
	 * between the two constructors just by adding or dropping the last two arguments.
	 */
	public StatisticReflectUnit(int outOfDate, int inDueDate, String organizationName, String processedName, int outOfDateCode, int inDueTimeCode, int outOfTimeCode, long organizationId, String inDueDateName, String outOfDateName, int virtualReflection, int processingCode, int processed,
			int processedCode, int virtualReflectionCode, String outOfTimeName, int outOfTime, String virtualReflectionName, int processing, String inDueTimeName, int inDueDateCode,
			int inDueTime, String processingName, long categoryId, String categoryName) {

		super();
		this.outOfDate = outOfDate;
		this.inDueDate = inDueDate;
		this.organizationName = organizationName;
		this.processedName = processedName;
		this.outOfDateCode = outOfDateCode;
		this.inDueTimeCode = inDueTimeCode;
		this.outOfTimeCode = outOfTimeCode;
		this.organizationId = organizationId;
		this.inDueDateName = inDueDateName;
		this.outOfDateName = outOfDateName;
		this.virtualReflection = virtualReflection;
		this.processingCode = processingCode;
		this.processed = processed;
		this.processedCode = processedCode;
		this.virtualReflectionCode = virtualReflectionCode;
		this.outOfTimeName = outOfTimeName;
		this.outOfTime = outOfTime;
		this.virtualReflectionName = virtualReflectionName;
		this.processing = processing;
		this.inDueTimeName = inDueTimeName;
		this.inDueDateCode = inDueDateCode;
		this.inDueTime = inDueTime;
		this.processingName = processingName;
		this.categoryId = categoryId;
		this.categoryName = categoryName;

	}

	/**
	 * Accessors come first for the five state groups the eight-argument constructor leaves unset,
	 * followed by the organization, processing, processed and category accessors.
	 */
	public int getOutOfDate() {
		return outOfDate;
	}

	public int getInDueDate() {
		return inDueDate;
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

	public int getVirtualReflectionCode() {
		return virtualReflectionCode;
	}

	public String getOutOfTimeName() {
		return outOfTimeName;
	}

	public int getOutOfTime() {
		return outOfTime;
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

	public void setOutOfDate(int outOfDate) {
		this.outOfDate = outOfDate;
	}

	public void setInDueDate(int inDueDate) {
		this.inDueDate = inDueDate;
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

	public void setVirtualReflectionCode(int virtualReflectionCode) {
		this.virtualReflectionCode = virtualReflectionCode;
	}

	public void setOutOfTimeName(String outOfTimeName) {
		this.outOfTimeName = outOfTimeName;
	}

	public void setOutOfTime(int outOfTime) {
		this.outOfTime = outOfTime;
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

	/**
	 * The accessors from here on match the fields filled by the eight-argument constructor: the
	 * organization, then the processing and processed counts, codes and names.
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

	public int getProcessing() {
		return processing;
	}

	public void setProcessing(int processing) {
		this.processing = processing;
	}

	public int getProcessingCode() {
		return processingCode;
	}

	public void setProcessingCode(int processingCode) {
		this.processingCode = processingCode;
	}

	public String getProcessingName() {
		return processingName;
	}

	public void setProcessingName(String processingName) {
		this.processingName = processingName;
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

	public String getProcessedName() {
		return processedName;
	}

	public void setProcessedName(String processedName) {
		this.processedName = processedName;
	}

	/**
	 * Returns the full long value. An id above Integer.MAX_VALUE can only come from the
	 * 25-argument constructor, because setCategoryId accepts only an int.
	 */
	public long getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Takes an int and widens it to the long field, so setting id 5 stores 5L. Ids outside the int
	 * range cannot be set through this method.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Accepts any String, including null, and does not check it against categoryId.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

}
