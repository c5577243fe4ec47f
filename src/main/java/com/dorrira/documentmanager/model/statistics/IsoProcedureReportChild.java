/*
 * Mirrors IsoFieldReportChild but is keyed by a record type id and name instead of a field. It
 * attaches one IsoReport by reference, and getStatistics returns null until setStatistics is
 * called.
 */
package com.dorrira.documentmanager.model.statistics;

public class IsoProcedureReportChild {

	private String recordTypeId;
	private String recordTypeName;
	private IsoReport statistics;
	public String getRecordTypeId() {
		return recordTypeId;
	}
	public void setRecordTypeId(String recordTypeId) {
		this.recordTypeId = recordTypeId;
	}
	public String getRecordTypeName() {
		return recordTypeName;
	}
	public void setRecordTypeName(String recordTypeName) {
		this.recordTypeName = recordTypeName;
	}
	public IsoReport getStatistics() {
		return statistics;
	}
	public void setStatistics(IsoReport statistics) {
		this.statistics = statistics;
	}
	
}
