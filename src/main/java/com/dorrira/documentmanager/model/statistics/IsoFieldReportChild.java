/*
 * Pairs a field's id and name with one IsoReport of counts. The report is held by reference, so
 * changing that IsoReport after setStatistics also changes what getStatistics returns.
 */
package com.dorrira.documentmanager.model.statistics;

public class IsoFieldReportChild {
	private String fieldId;
	private String fieldName;
	private IsoReport statistics;
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public IsoReport getStatistics() {
		return statistics;
	}
	public void setStatistics(IsoReport statistics) {
		this.statistics = statistics;
	}
	
}
