/*
 * Carries the data of a single document. It holds numeric ids, a type code, number and symbol
 * strings, names of the people involved, timestamps kept as longs, attached files and an OtherData
 * payload. Most members are getter and setter pairs that store and return fields unchanged, with
 * no validation, so nulls and zeros pass straight through. The exception is text, which is kept in
 * a JavaFX StringProperty created once per instance. getText and setText go through that property
 * and are final, so subclasses cannot redirect them.
 */
package com.dorrira.documentmanager.model.statistics;

import com.dorrira.doclist.model.OtherData;
import com.dorrira.file.model.AttachFile;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Document {
	private long id;
	private int type;
	private String title;
	private String docNumberFull;
	private String numberOfSymbol;
	private String codeWorkFull;
	private String content;
	private String creatorName;
	/**
	 * Receive, create and publish times are longs, while createDateDoc is a String. The class
	 * never converts between them, so setting one form leaves the other as it was.
	 */
	private long receiveDateTime;
	private long createDateTime;
	private String typeName;

	private String briefContent;
	/**
	 * The list reference is stored and returned as is, not copied. Changes made through the
	 * caller's list or the returned list therefore show up in this object too.
	 */
	private List<AttachFile> attachFile;
	private boolean bottomReached;
	private int detailType;
	private long docReceiptId;
	private String docNumber;
	private String editorName;
	private String createDateDoc;
	private String signerName;
	private long docLocalId;
	private long docSendId;
	private String publishNumber;
	private long publishDateTime;
	private String publishSignerName;
	/**
	 * The property object is final and never replaced; only its value changes. Its value starts as
	 * null, which getText returns until setText is called.
	 */
	private final StringProperty text = new SimpleStringProperty();
	
	private String partitionValue;
	/**
	 * Held by reference like attachFile; its contents are never read or checked in this class.
	 */
	private OtherData otherData;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getDocNumberFull() {
		return docNumberFull;
	}
	public void setDocNumberFull(String docNumberFull) {
		this.docNumberFull = docNumberFull;
	}
	public String getNumberOfSymbol() {
		return numberOfSymbol;
	}
	public void setNumberOfSymbol(String numberOfSymbol) {
		this.numberOfSymbol = numberOfSymbol;
	}
	public long getReceiveDateTime() {
		return receiveDateTime;
	}
	public void setReceiveDateTime(long receiveDateTime) {
		this.receiveDateTime = receiveDateTime;
	}
	public String getBriefContent() {
		return briefContent;
	}
	public void setBriefContent(String briefContent) {
		this.briefContent = briefContent;
	}
	public List<AttachFile> getAttachFile() {
		return attachFile;
	}
	public void setAttachFile(List<AttachFile> attachFile) {
		this.attachFile = attachFile;
	}
	public boolean isBottomReached() {
		return bottomReached;
	}
	public void setBottomReached(boolean bottomReached) {
		this.bottomReached = bottomReached;
	}
	public int getDetailType() {
		return detailType;
	}
	public void setDetailType(int detailType) {
		this.detailType = detailType;
	}
	public long getDocReceiptId() {
		return docReceiptId;
	}
	public void setDocReceiptId(long docReceiptId) {
		this.docReceiptId = docReceiptId;
	}
	public String getDocNumber() {
		return docNumber;
	}
	public void setDocNumber(String docNumber) {
		this.docNumber = docNumber;
	}
	public String getEditorName() {
		return editorName;
	}
	public void setEditorName(String editorName) {
		this.editorName = editorName;
	}
	public String getCreateDateDoc() {
		return createDateDoc;
	}
	public void setCreateDateDoc(String createDateDoc) {
		this.createDateDoc = createDateDoc;
	}
	public long getDocLocalId() {
		return docLocalId;
	}
	public void setDocLocalId(long docLocalId) {
		this.docLocalId = docLocalId;
	}
	public String getPublishNumber() {
		return publishNumber;
	}
	public void setPublishNumber(String publishNumber) {
		this.publishNumber = publishNumber;
	}
	public long getPublishDateTime() {
		return publishDateTime;
	}
	public void setPublishDateTime(long publishDateTime) {
		this.publishDateTime = publishDateTime;
	}
	public String getSignerName() {
		return signerName;
	}
	public void setSignerName(String signerName) {
		this.signerName = signerName;
	}
	public long getDocSendId() {
		return docSendId;
	}
	public void setDocSendId(long docSendId) {
		this.docSendId = docSendId;
	}
	public String getPublishSignerName() {
		return publishSignerName;
	}
	public void setPublishSignerName(String publishSigner) {
		this.publishSignerName = publishSigner;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getCreateDateTime() {
		return createDateTime;
	}
	public void setCreateDateTime(long createDateTime) {
		this.createDateTime = createDateTime;
	}
	/**
	 * Writing through the property notifies any listeners or bindings attached to it, unlike the
	 * other setters, which write plain fields silently.
	 */
	public final void setText(String text) {
		this.text.set(text);
	}
	public final String getText() {
		return this.text.get();
	}
	public String getCodeWorkFull() {
		return codeWorkFull;
	}
	public void setCodeWorkFull(String codeWorkFull) {
		this.codeWorkFull = codeWorkFull;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public String getPartitionValue() {
		return partitionValue;
	}
	public void setPartitionValue(String partitionValue) {
		this.partitionValue = partitionValue;
	}
	
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String name) {
		this.typeName = name;
	}
	public OtherData getOtherData() {
		return otherData;
	}
	public void setOtherData(OtherData otherData) {
		this.otherData = otherData;
	}
	
}
