/*
 * Holds the full detail of one document record as a mutable bean, with a getter and setter for
 * each field and no logic beyond storing and returning values. Text values are strings, times and
 * ids are plain long numbers, codes are int and flags are boolean, so unset values read as null, 0
 * or false. Three lists of this same class let one record carry nested reply, transfer and copy
 * records, forming a tree. Attachments and workflow transitions start as empty lists, while every
 * other list and object field starts as null.
 */
package com.dorrira.documentmanager.model.search;

import com.dorrira.file.model.AttachFile;
import com.dorrira.otherinfor.model.OtherInfor;

import java.util.ArrayList;
import java.util.List;

public class SearchDocumentDetailResult {
    /**
     * No setter checks, trims or converts its argument, and no field is derived from another, so
     * each getter returns exactly what its setter last stored.
     */
    private String address;
    /**
     * Each time value in this class is a bare long, and no unit or time zone is fixed here. An
     * unset one reads as 0, which looks the same as a value that was stored as 0.
     */
    private long appointmentDateTime;
    private String briefContent;
    private String codeWorkFull;
    /**
     * The code and its name are independent fields. Setting confidentialCode leaves
     * confidentialName unchanged, and the same holds for urgencyCode and urgencyName, so a caller
     * that changes one must also set the other.
     */
    private int confidentialCode;
    private String confidentialName;
    private String contactLevel;
    private String contactName;
    /**
     * createDateTime and createDate are separate fields with separate accessors, as are finishDate
     * and finishDateTime. Writing one field of a pair never updates the other.
     */
    private long createDateTime;
    private String creatorName;
    private String creatorOrgName;
    private String docCode;
    /**
     * Boolean flags default to false, so an unset flag cannot be told apart from one set to false.
     */
    private boolean docLegal;
    private String docNumberFull;
    private String docTypeName;
    /**
     * fee, pageCount and paperCount are strings rather than numbers, so a caller doing arithmetic
     * must parse them and handle null or non-numeric text itself.
     */
    private String fee;
    private String fieldName;
    private long finishDate;
    private long finishDateTime;
    private String fullName;
    private String idNumber;
    private String important;
    private String importer;
    private boolean needReply;
    private String noteContent;
    private String numberOfSymbol;
    private String orgRegistryName;
    private String organizationName;
    private String organizationSignerName;
    private String pageCount;
    private String paperCount;
    private String permanentAddress;
    private String phoneNumber;
    private String placeOfIssue;
    private String placeOfRecipientFull;
    private String procedureName;
    /**
     * processDueTime, processDueOrgTime and processDueCommandTime are three separate long values,
     * and none is computed from the others.
     */
    private long processDueTime;
    private String processTypeName;
    private String processorName;
    private long publishDateTime;
    private String publishNumberFull;
    private String publishSignerName;
    private String receiptNumber;
    private long receiveDateTime;
    private long returnFileDateTime;
    private long sendDateTime;
    private String signerName;
    private String status;
    private String statusName;
    private int urgencyCode;
    private String urgencyName;
    private String workType;
    private long approvedDatePresidentTime;
    private String commandContent;
    private boolean documentParty;
    private String processContent;
    private boolean removeJob;
    private boolean overNetwork;
    private boolean commandType;
    /**
     * objectId and resourceCodeId are long and objectType is int. None of them is checked against
     * another field or looked up, and all three read as 0 until set.
     */
    private long objectId;
    private long resourceCodeId;
    private long dueDate;
    private long startDate;
    private long createDate;
    private String content;
    private String title;
    private int objectType;
    private long signDateTime;
    private long processDueOrgTime;
    /**
     * An int, so an unset year reads as 0 rather than null.
     */
    private int docBookYear;
    private String docBookName;
    private String sender;
    private String partitionValue;
    /**
     * The three nested lists start as null, unlike attachFile and workflowTransition, so code that
     * walks a record tree must check each list for null before iterating. Each element is a full
     * record that may hold its own nested lists.
     */
    private List<SearchDocumentDetailResult> docSendReplys;
    private List<SearchDocumentDetailResult> docSendTransfers;
    private List<SearchDocumentDetailResult> docSendCopys;
    /**
     * Package-private field typed by the empty nested OtherInfo class. It is a different field
     * from otherInfo, which has type OtherInfor, and each of the two has its own getter and
     * setter.
     */
    OtherInfo OtherInfoObject;
    /**
     * Starts as an empty list, so getWorkflowTransition returns a usable list until a setter
     * replaces it. Its elements are plain Object, so nothing here fixes their type.
     */
    List<Object> workflowTransition = new ArrayList<>();
    /**
     * Also starts empty. setAttachFile stores the caller's list itself rather than a copy, so
     * later changes to that list show through this object.
     */
    List<AttachFile> attachFile = new ArrayList<>();

    public long getResourceCodeId() {
        return resourceCodeId;
    }

    public void setResourceCodeId(long resourceCodeId) {
        this.resourceCodeId = resourceCodeId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getProcessDueCommandTime() {
        return processDueCommandTime;
    }

    public void setProcessDueCommandTime(long processDueCommandTime) {
        this.processDueCommandTime = processDueCommandTime;
    }

    /**
     * Declared between accessors rather than with the other fields; where a field sits in the
     * class body does not change its default of 0 or the getter above that reads it.
     */
    private long processDueCommandTime;

    public String getCommandContent() {
        return commandContent;
    }

    public void setCommandContent(String commandContent) {
        this.commandContent = commandContent;
    }

    public long getApprovedDatePresidentTime() {
        return approvedDatePresidentTime;
    }

    public void setApprovedDatePresidentTime(long approvedDatePresidentTime) {
        this.approvedDatePresidentTime = approvedDatePresidentTime;
    }

    public boolean isCommandType() {
        return commandType;
    }

    public void setCommandType(boolean commandType) {
        this.commandType = commandType;
    }

    public boolean isOverNetwork() {
        return overNetwork;
    }

    public void setOverNetwork(boolean overNetwork) {
        this.overNetwork = overNetwork;
    }

    public String getDocBookName() {
        return docBookName;
    }

    public void setDocBookName(String docBookName) {
        this.docBookName = docBookName;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getProcessDueTime() {
        return processDueTime;
    }

    public void setProcessDueTime(long processDueTime) {
        this.processDueTime = processDueTime;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    /**
     * Boolean properties use the is prefix, as with isCommandType, isOverNetwork and the other
     * flag getters, while getters for every other type use get.
     */
    public boolean isRemoveJob() {
        return removeJob;
    }

    public void setRemoveJob(boolean removeJob) {
        this.removeJob = removeJob;
    }

    public String getDocNumberFull() {
        return docNumberFull;
    }

    public void setDocNumberFull(String docNumberFull) {
        this.docNumberFull = docNumberFull;
    }

    public long getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(long publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public String getProcessorName() {
        return processorName;
    }

    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }

    public String getContactLevel() {
        return contactLevel;
    }

    public void setContactLevel(String contactLevel) {
        this.contactLevel = contactLevel;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isDocLegal() {
        return docLegal;
    }

    public void setDocLegal(boolean docLegal) {
        this.docLegal = docLegal;
    }

    public String getUrgencyName() {
        return urgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        this.urgencyName = urgencyName;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getConfidentialName() {
        return confidentialName;
    }

    public void setConfidentialName(String confidentialName) {
        this.confidentialName = confidentialName;
    }

    public long getSendDateTime() {
        return sendDateTime;
    }

    public void setSendDateTime(long sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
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

    public int getDocBookYear() {
        return docBookYear;
    }

    public void setDocBookYear(int docBookYear) {
        this.docBookYear = docBookYear;
    }

    /**
     * Returns the field typed by the nested OtherInfo class, not the OtherInfor value that
     * getOtherInfo returns.
     */
    public SearchDocumentDetailResult.OtherInfo getOtherInfoObject() {
        return OtherInfoObject;
    }

    /**
     * No this. prefix is needed here: the field begins with an upper-case O and the parameter with
     * a lower-case o, so the parameter does not hide the field.
     */
    public void setOtherInfoObject(SearchDocumentDetailResult.OtherInfo otherInfoObject) {
        OtherInfoObject = otherInfoObject;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this record's list without
     * going through the setter.
     */
    public List<Object> getWorkflowTransition() {
        return workflowTransition;
    }

    /**
     * Passing null here replaces the empty starting list, and from then on the getter returns
     * null.
     */
    public void setWorkflowTransition(List<Object> workflowTransition) {
        this.workflowTransition = workflowTransition;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the live list rather than a copy, just as getWorkflowTransition does.
     */
    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getPublishNumberFull() {
        return publishNumberFull;
    }

    public void setPublishNumberFull(String publishNumberFull) {
        this.publishNumberFull = publishNumberFull;
    }

    public String getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(String paperCount) {
        this.paperCount = paperCount;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationSignerName() {
        return organizationSignerName;
    }

    public void setOrganizationSignerName(String organizationSignerName) {
        this.organizationSignerName = organizationSignerName;
    }

    public String getPlaceOfRecipientFull() {
        return placeOfRecipientFull;
    }

    public void setPlaceOfRecipientFull(String placeOfRecipientFull) {
        this.placeOfRecipientFull = placeOfRecipientFull;
    }

    public String getPublishSignerName() {
        return publishSignerName;
    }

    public void setPublishSignerName(String publishSignerName) {
        this.publishSignerName = publishSignerName;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    /**
     * Declared after its accessors, but it still starts as null like the other strings.
     */
    private String editorName;

    public boolean isNeedReply() {
        return needReply;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public long getFinishDateTime() {
        return finishDateTime;
    }

    public void setFinishDateTime(long finishDateTime) {
        this.finishDateTime = finishDateTime;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public long getSignDateTime() {
        return signDateTime;
    }

    public void setSignDateTime(long signDateTime) {
        this.signDateTime = signDateTime;
    }

    public String getCodeWorkFull() {
        return codeWorkFull;
    }

    public void setCodeWorkFull(String codeWorkFull) {
        this.codeWorkFull = codeWorkFull;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorOrgName() {
        return creatorOrgName;
    }

    public void setCreatorOrgName(String creatorOrgName) {
        this.creatorOrgName = creatorOrgName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImporter() {
        return importer;
    }

    public void setImporter(String importer) {
        this.importer = importer;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getOrgRegistryName() {
        return orgRegistryName;
    }

    public void setOrgRegistryName(String orgRegistryName) {
        this.orgRegistryName = orgRegistryName;
    }

    public long getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public void setAppointmentDateTime(long appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public long getReturnFileDateTime() {
        return returnFileDateTime;
    }

    public void setReturnFileDateTime(long returnFileDateTime) {
        this.returnFileDateTime = returnFileDateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPlaceOfIssue() {
        return placeOfIssue;
    }

    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public int getConfidentialCode() {
        return confidentialCode;
    }

    public void setConfidentialCode(int confidentialCode) {
        this.confidentialCode = confidentialCode;
    }

    public int getUrgencyCode() {
        return urgencyCode;
    }

    public void setUrgencyCode(int urgencyCode) {
        this.urgencyCode = urgencyCode;
    }

    public long getProcessDueOrgTime() {
        return processDueOrgTime;
    }

    public void setProcessDueOrgTime(long processDueOrgTime) {
        this.processDueOrgTime = processDueOrgTime;
    }

    /**
     * Reads the OtherInfor-typed field declared just below. That field is separate from
     * OtherInfoObject and its nested OtherInfo type.
     */
    public OtherInfor getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfor otherInfo) {
        this.otherInfo = otherInfo;
    }

    private OtherInfor otherInfo;

    public String getRecipientName() {

        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    /**
     * Declared after its accessors above, and null until setRecipientName is called.
     */
    private String recipientName;

    public boolean isDocumentParty() {
        return documentParty;
    }

    public void setDocumentParty(boolean documentParty) {
        this.documentParty = documentParty;
    }

    /**
     * Returns null until setDocSendReplys is called. The stored list is the caller's own, so
     * changes made to it show up here.
     */
    public List<SearchDocumentDetailResult> getDocSendReplys() {
        return docSendReplys;
    }

    public void setDocSendReplys(List<SearchDocumentDetailResult> docSendReplys) {
        this.docSendReplys = docSendReplys;
    }

    public List<SearchDocumentDetailResult> getDocSendCopys() {
        return docSendCopys;
    }

    public void setDocSendCopys(List<SearchDocumentDetailResult> docSendCopys) {
        this.docSendCopys = docSendCopys;
    }

    public List<SearchDocumentDetailResult> getDocSendTransfers() {
        return docSendTransfers;
    }

    public void setDocSendTransfers(List<SearchDocumentDetailResult> docSendTransfers) {
        this.docSendTransfers = docSendTransfers;
    }

    /**
     * Has no fields or methods, so an instance of it carries no data; only the reference to it can
     * be stored in OtherInfoObject.
     */
    static class OtherInfo {
    }

    public String getPartitionValue() {
        return partitionValue;
    }

    public void setPartitionValue(String partitionValue) {
        this.partitionValue = partitionValue;
    }

    /**
     * An int that reads as 0 when unset, and nothing in this class maps the number to a name.
     */
    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
