/*
 * Holds one document's detail record as a flat set of mutable properties, each with a plain getter
 * and setter that store and return the field without checks or conversion. Dates and times are
 * kept as long values, counts such as pages and papers as strings, and yes/no flags as booleans,
 * so an unset property reads as 0, null or false. The two lists start empty and the nested
 * OtherInfo slot starts null. Nothing in the class fills any value itself, so callers set every
 * property they need, in any order.
 */
package com.dorrira.documentmanager.model.statistics;

import com.dorrira.file.model.AttachFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance has every long at 0, every
 * boolean false, every String null and OtherInfoObject null, while workflowTransition and
 * attachFile each begin as their own empty ArrayList.
 */
public class StatisticDocumentDetail{
	private String commandContent;
	/**
	 * Like every long time field below, this carries whatever number it was given; the class fixes
	 * no unit or epoch and treats 0 as just the default of an unset field.
	 */
	private long approvedDatePresidentTime;
	private boolean commandType;
	private boolean overNetwork;
	private String docBookName;
	private String sender;
	private long processDueTime;
	private String processContent;
	private boolean removeJob;
	private String docNumberFull;
	private long publishDateTime;
	private String processorName;
	private String contactLevel;
	private String noteContent;
	/**
	 * pageCount and paperCount are strings, so any numeric check or sum must parse them first; a
	 * value such as "12" is stored and returned exactly as given, and a non-numeric text is
	 * accepted just the same.
	 */
	private String pageCount;
	private boolean docLegal;
	private String urgencyName;
	private String docTypeName;
	private String confidentialName;
	private long sendDateTime;
	private String signerName;
	private long receiveDateTime;
	private String briefContent;
	/**
	 * The only int field; it reads 0 until set, which callers cannot tell apart from a year
	 * explicitly set to 0.
	 */
	private int docBookYear;
	/**
	 * Package-private, so code in the same package can read or assign it directly and bypass
	 * getOtherInfoObject and setOtherInfoObject; it holds an OtherInfo, which declares no members,
	 * so it carries no data beyond being null or not.
	 */
	OtherInfo OtherInfoObject;
	/**
	 * Typed as List<Object>, so entries of any type can be added and readers must cast; starting
	 * as an empty list keeps getWorkflowTransition non-null until a setter passes null.
	 */
	List<Object> workflowTransition = new ArrayList<>();
	private String creatorName;
	private String contactName;
	/**
	 * Starts empty so callers can iterate or add at once; after setAttachFile the getter returns
	 * whatever list was passed, including null.
	 */
	List<AttachFile> attachFile = new ArrayList<>();
	private String numberOfSymbol;
	private String processTypeName;
	private long createDateTime;
	private String publishNumberFull;
	private String paperCount;
	private String organizationName;
	private String organizationSignerName;
	private String placeOfRecipientFull;
	private String publishSignerName;
	private String editorName;
	private boolean needReply;
	private long finishDateTime;
	private String docCode;
	private long signDateTime;
	private String codeWorkFull;
	private String content;
	private String creatorOrgName;
	/**
	 * createDate, startDate, dueDate and finishDate are separate from createDateTime and
	 * finishDateTime above; setting one never updates the other, so callers must fill whichever
	 * field they later read.
	 */
	private long createDate;
	private long startDate;
	private long dueDate;
	private long finishDate;
	private String important;
	private String workType;
	private String status;
	private String importer;
	private String receiptNumber;
	private String statusName;
	private String fieldName;
	private String procedureName;
	private String orgRegistryName;
	private long appointmentDateTime;
	private long returnFileDateTime;
	private String address;
	private String fee;
	private String fullName;
	private String idNumber;
	private String placeOfIssue;
	private String phoneNumber;
	private String permanentAddress;

	/**
	 * Accessors for processDueCommandTime, whose field is declared after them; Java resolves
	 * fields regardless of where they appear in the class, so this order has no effect.
	 */
	public long getProcessDueCommandTime() {
		return processDueCommandTime;
	}

	public void setProcessDueCommandTime(long processDueCommandTime) {
		this.processDueCommandTime = processDueCommandTime;
	}

	/**
	 * Kept apart from processDueTime; the class never copies or compares one with the other.
	 */
	private long processDueCommandTime;

	public String getCommandContent(){
		return commandContent;
	}

	public void setCommandContent(String commandContent){
		this.commandContent = commandContent;
	}

	public long getApprovedDatePresidentTime(){
		return approvedDatePresidentTime;
	}

	public void setApprovedDatePresidentTime(long approvedDatePresidentTime){
		this.approvedDatePresidentTime = approvedDatePresidentTime;
	}



	/**
	 * Boolean properties use is-prefixed getters here and for overNetwork, removeJob, docLegal and
	 * needReply, which JavaBeans introspection accepts as the read method of a boolean property.
	 */
	public boolean isCommandType(){
		return commandType;
	}

	public void setCommandType(boolean commandType){
		this.commandType = commandType;
	}

	public boolean isOverNetwork(){
		return overNetwork;
	}

	public void setOverNetwork(boolean overNetwork){
		this.overNetwork = overNetwork;
	}

	public String getDocBookName(){
		return docBookName;
	}

	public void setDocBookName(String docBookName){
		this.docBookName = docBookName;
	}

	public String getSender(){
		return sender;
	}

	public void setSender(String sender){
		this.sender = sender;
	}

	public long getProcessDueTime(){
		return processDueTime;
	}

	public void setProcessDueTime(long processDueTime){
		this.processDueTime = processDueTime;
	}

	public String getProcessContent(){
		return processContent;
	}

	public void setProcessContent(String processContent){
		this.processContent = processContent;
	}

	public boolean isRemoveJob(){
		return removeJob;
	}

	public void setRemoveJob(boolean removeJob){
		this.removeJob = removeJob;
	}

	public String getDocNumberFull(){
		return docNumberFull;
	}

	public void setDocNumberFull(String docNumberFull){
		this.docNumberFull = docNumberFull;
	}

	public long getPublishDateTime(){
		return publishDateTime;
	}

	public void setPublishDateTime(long publishDateTime){
		this.publishDateTime = publishDateTime;
	}

	public String getProcessorName(){
		return processorName;
	}

	public void setProcessorName(String processorName){
		this.processorName = processorName;
	}

	public String getContactLevel(){
		return contactLevel;
	}

	public void setContactLevel(String contactLevel){
		this.contactLevel = contactLevel;
	}

	public String getNoteContent(){
		return noteContent;
	}

	public void setNoteContent(String noteContent){
		this.noteContent = noteContent;
	}

	public String getPageCount(){
		return pageCount;
	}

	public void setPageCount(String pageCount){
		this.pageCount = pageCount;
	}

	public boolean isDocLegal(){
		return docLegal;
	}

	public void setDocLegal(boolean docLegal){
		this.docLegal = docLegal;
	}

	public String getUrgencyName(){
		return urgencyName;
	}

	public void setUrgencyName(String urgencyName){
		this.urgencyName = urgencyName;
	}

	public String getDocTypeName(){
		return docTypeName;
	}

	public void setDocTypeName(String docTypeName){
		this.docTypeName = docTypeName;
	}

	public String getConfidentialName(){
		return confidentialName;
	}

	public void setConfidentialName(String confidentialName){
		this.confidentialName = confidentialName;
	}

	public long getSendDateTime(){
		return sendDateTime;
	}

	public void setSendDateTime(long sendDateTime){
		this.sendDateTime = sendDateTime;
	}

	public String getSignerName(){
		return signerName;
	}

	public void setSignerName(String signerName){
		this.signerName = signerName;
	}

	public long getReceiveDateTime(){
		return receiveDateTime;
	}

	public void setReceiveDateTime(long receiveDateTime){
		this.receiveDateTime = receiveDateTime;
	}

	public String getBriefContent(){
		return briefContent;
	}

	public void setBriefContent(String briefContent){
		this.briefContent = briefContent;
	}

	public int getDocBookYear(){
		return docBookYear;
	}

	public void setDocBookYear(int docBookYear){
		this.docBookYear = docBookYear;
	}

	/**
	 * Returns the package-private nested OtherInfo type, so code outside this package can call it
	 * but cannot name the result type and can hold the value only as Object.
	 */
	public OtherInfo getOtherInfoObject(){
		return OtherInfoObject;
	}

	public void setOtherInfoObject(OtherInfo otherInfoObject){
		this.OtherInfoObject = otherInfoObject;
	}

	/**
	 * Returns the stored list itself, not a copy, so anything added or removed through the
	 * returned list changes this object.
	 */
	public List<Object> getWorkflowTransition(){
		return workflowTransition;
	}

	/**
	 * Stores the caller's list reference as is, so later changes the caller makes to that list are
	 * seen here, and passing null makes getWorkflowTransition return null.
	 */
	public void setWorkflowTransition(List<Object> workflowTransition){
		this.workflowTransition = workflowTransition;
	}

	public String getCreatorName(){
		return creatorName;
	}

	public void setCreatorName(String creatorName){
		this.creatorName = creatorName;
	}

	public String getContactName(){
		return contactName;
	}

	public void setContactName(String contactName){
		this.contactName = contactName;
	}

	public List<AttachFile> getAttachFile(){
		return attachFile;
	}

	/**
	 * Same sharing as setWorkflowTransition: the passed list becomes the stored one, and null
	 * replaces the initial empty list.
	 */
	public void setAttachFile(List<AttachFile> attachFile){
		this.attachFile = attachFile;
	}

	public String getNumberOfSymbol(){
		return numberOfSymbol;
	}

	public void setNumberOfSymbol(String numberOfSymbol){
		this.numberOfSymbol = numberOfSymbol;
	}

	public String getProcessTypeName(){
		return processTypeName;
	}

	public void setProcessTypeName(String processTypeName){
		this.processTypeName = processTypeName;
	}

	public long getCreateDateTime(){
		return createDateTime;
	}

	public void setCreateDateTime(long createDateTime){
		this.createDateTime = createDateTime;
	}

	public String getPublishNumberFull(){
		return publishNumberFull;
	}

	public void setPublishNumberFull(String publishNumberFull){
		this.publishNumberFull = publishNumberFull;
	}

	public String getPaperCount(){
		return paperCount;
	}

	public void setPaperCount(String paperCount){
		this.paperCount = paperCount;
	}

	public String getOrganizationName(){
		return organizationName;
	}

	public void setOrganizationName(String organizationName){
		this.organizationName = organizationName;
	}

	public String getOrganizationSignerName(){
		return organizationSignerName;
	}

	public void setOrganizationSignerName(String organizationSignerName){
		this.organizationSignerName = organizationSignerName;
	}

	public String getPlaceOfRecipientFull(){
		return placeOfRecipientFull;
	}

	public void setPlaceOfRecipientFull(String placeOfRecipientFull){
		this.placeOfRecipientFull = placeOfRecipientFull;
	}

	public String getPublishSignerName(){
		return publishSignerName;
	}

	public void setPublishSignerName(String publishSignerName){
		this.publishSignerName = publishSignerName;
	}

	public String getEditorName(){
		return editorName;
	}

	public void setEditorName(String editorName){
		this.editorName = editorName;
	}

	public boolean isNeedReply(){
		return needReply;
	}

	public void setNeedReply(boolean needReply){
		this.needReply = needReply;
	}

	public long getFinishDateTime(){
		return finishDateTime;
	}

	public void setFinishDateTime(long finishDateTime){
		this.finishDateTime = finishDateTime;
	}

	public String getDocCode(){
		return docCode;
	}

	public void setDocCode(String docCode){
		this.docCode = docCode;
	}

	public long getSignDateTime(){
		return signDateTime;
	}

	public void setSignDateTime(long signDateTime){
		this.signDateTime = signDateTime;
	}

	public String getCodeWorkFull(){
		return codeWorkFull;
	}

	public void setCodeWorkFull(String codeWorkFull){
		this.codeWorkFull = codeWorkFull;
	}

	/**
	 * Accessors for title, whose field follows them; like the other String fields it reads null
	 * until set.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatorOrgName(){
		return creatorOrgName;
	}

	public void setCreatorOrgName(String creatorOrgName){
		this.creatorOrgName = creatorOrgName;
	}

	public long getCreateDate(){
		return createDate;
	}

	public void setCreateDate(long createDate){
		this.createDate = createDate;
	}

	public long getStartDate(){
		return startDate;
	}

	public void setStartDate(long startDate){
		this.startDate = startDate;
	}

	public long getDueDate(){
		return dueDate;
	}

	public void setDueDate(long dueDate){
		this.dueDate = dueDate;
	}

	public long getFinishDate(){
		return finishDate;
	}

	public void setFinishDate(long finishDate){
		this.finishDate = finishDate;
	}

	public String getImportant(){
		return important;
	}

	public void setImportant(String important){
		this.important = important;
	}

	public String getWorkType(){
		return workType;
	}

	public void setWorkType(String workType){
		this.workType = workType;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getImporter(){
		return importer;
	}

	public void setImporter(String importer){
		this.importer = importer;
	}

	public String getReceiptNumber(){
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber){
		this.receiptNumber = receiptNumber;
	}

	public String getStatusName(){
		return statusName;
	}

	public void setStatusName(String statusName){
		this.statusName = statusName;
	}

	public String getFieldName(){
		return fieldName;
	}

	public void setFieldName(String fieldName){
		this.fieldName = fieldName;
	}

	public String getProcedureName(){
		return procedureName;
	}

	public void setProcedureName(String procedureName){
		this.procedureName = procedureName;
	}

	public String getOrgRegistryName(){
		return orgRegistryName;
	}

	public void setOrgRegistryName(String orgRegistryName){
		this.orgRegistryName = orgRegistryName;
	}

	public long getAppointmentDateTime(){
		return appointmentDateTime;
	}

	public void setAppointmentDateTime(long appointmentDateTime){
		this.appointmentDateTime = appointmentDateTime;
	}

	public long getReturnFileDateTime(){
		return returnFileDateTime;
	}

	public void setReturnFileDateTime(long returnFileDateTime){
		this.returnFileDateTime = returnFileDateTime;
	}

	public String getAddress(){
		return address;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getFee(){
		return fee;
	}

	public void setFee(String fee){
		this.fee = fee;
	}

	public String getFullName(){
		return fullName;
	}

	public void setFullName(String fullName){
		this.fullName = fullName;
	}

	public String getIdNumber(){
		return idNumber;
	}

	public void setIdNumber(String idNumber){
		this.idNumber = idNumber;
	}

	public String getPlaceOfIssue(){
		return placeOfIssue;
	}

	public void setPlaceOfIssue(String placeOfIssue){
		this.placeOfIssue = placeOfIssue;
	}

	public String getPhoneNumber(){
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}

	public String getPermanentAddress(){
		return permanentAddress;
	}

	public void setPermanentAddress(String permanentAddress){
		this.permanentAddress = permanentAddress;
	}

	/**
	 * Static, so an instance needs no enclosing StatisticDocumentDetail; it declares no fields or
	 * methods, so its only use here is as the value type of OtherInfoObject, and being
	 * package-private it can be named only inside this package.
	 */
	static class OtherInfo{

	}
}
