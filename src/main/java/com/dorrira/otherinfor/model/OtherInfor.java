/*
 * Groups six lists of related records (handle-way change logs, feedback entries, three kinds of
 * connected-document details and saved text entries) into one object. It is filled through the
 * six-argument constructor or through the setters. Each getter hands back the stored list itself
 * and each setter swaps in the caller's list, so the object and its callers share the same list
 * instances.
 */
package com.dorrira.otherinfor.model;

import java.util.List;

public class OtherInfor {

	/**
	 * Under the no-argument constructor every field stays null; nothing here replaces null with an
	 * empty list, so callers looping over a getter's result must check for null first.
	 */
	private List<HandleWayChangeLog> handleWayChangeLog;
	private List<InfoFeedBack> infoFeedBack;
	/**
	 * The field and accessor names (receipt, send, local) differ from the element type names
	 * (From, To, Internal), and the accessors follow the field names.
	 */
	private List<DocFromConnectDetail> docReceiptConnects;
	private List<DocToConnectDetail> docSendConnects;
	private List<DocInternalConnectDetail> docLocalConnects;
	private List<InfoTextSave> infoTextSave;
	
	public OtherInfor() {
		super();
	}
	
	
	/**
	 * Each argument is stored as given, including null, and no list is copied.
	 */
	public OtherInfor(List<HandleWayChangeLog> handleWayChangeLog,
			List<InfoFeedBack> infoFeedBack,
			List<DocFromConnectDetail> docReceiptConnects,
			List<DocToConnectDetail> docSendConnects,
			List<DocInternalConnectDetail> docLocalConnects, 
			List<InfoTextSave> infoTextSave) {
		super();
		this.handleWayChangeLog = handleWayChangeLog;
		this.infoFeedBack = infoFeedBack;
		this.docReceiptConnects = docReceiptConnects;
		this.docSendConnects = docSendConnects;
		this.docLocalConnects = docLocalConnects;
		this.infoTextSave = infoTextSave;
	}

	/**
	 * @return the handleWayChangeLog
	 */
	public List<HandleWayChangeLog> getHandleWayChangeLog() {
		return handleWayChangeLog;
	}

	/**
	 * @param handleWayChangeLog the handleWayChangeLog to set
	 */
	public void setHandleWayChangeLog(List<HandleWayChangeLog> handleWayChangeLog) {
		this.handleWayChangeLog = handleWayChangeLog;
	}

	/**
	 * @return the infoFeedBack
	 */
	public List<InfoFeedBack> getInfoFeedBack() {
		return infoFeedBack;
	}

	/**
	 * @param infoFeedBack the infoFeedBack to set
	 */
	public void setInfoFeedBack(List<InfoFeedBack> infoFeedBack) {
		this.infoFeedBack = infoFeedBack;
	}
	
	public List<DocFromConnectDetail> getDocReceiptConnects() {
		return docReceiptConnects;
	}


	public void setDocReceiptConnects(List<DocFromConnectDetail> docReceiptConnects) {
		this.docReceiptConnects = docReceiptConnects;
	}


	public List<DocToConnectDetail> getDocSendConnects() {
		return docSendConnects;
	}


	public void setDocSendConnects(List<DocToConnectDetail> docSendConnects) {
		this.docSendConnects = docSendConnects;
	}


	public List<DocInternalConnectDetail> getDocLocalConnects() {
		return docLocalConnects;
	}


	public void setDocLocalConnects(List<DocInternalConnectDetail> docLocalConnects) {
		this.docLocalConnects = docLocalConnects;
	}

	public List<InfoTextSave> getInfoTextSave() {
		return infoTextSave;
	}

	public void setInfoTextSave(List<InfoTextSave> infoTextSave) {
		this.infoTextSave = infoTextSave;
	}
}
