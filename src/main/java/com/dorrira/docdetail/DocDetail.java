/*
 * A mutable record of one document's details, holding text, flags, numeric codes, long-valued
 * times, a workflow transition list and an attachment list. Each property is a private field with
 * a public getter and setter that only read or assign it, so callers fill an instance through
 * setters and read it back through getters. The class has no constructor, validation or derived
 * values. Only OtherInfoObject departs from this: it is package-visible and typed with a
 * package-private nested class.
 */
package com.dorrira.docdetail;

import com.dorrira.file.model.AttachFile;
import com.dorrira.task.model.task.WorkflowTransition;

import java.util.List;

/**
 * With no explicit constructor, Java supplies a public no-argument one, so a fresh instance holds
 * defaults: 0 for every long and int, false for every boolean, null for every String, List and
 * OtherInfo. equals and hashCode are not overridden, so two instances with identical field values
 * still compare unequal.
 */
public class DocDetail {
    /**
     * Boolean properties use is-prefixed getters, such as isNeedReply, with set-prefixed setters.
     * Under the JavaBeans naming pattern, both map to a property named after the field.
     */
    private boolean needReply;
    private String organizationName;
    private String organizationSignerName;
    private String codeWorkFull;
    private String title;
    private String content;
    private String creatorOrgName;
    /**
     * createDate and createDateTime are separate fields with separate accessors. Setting one never
     * changes the other, so a caller that fills only one leaves the other at 0.
     */
    private long createDate;
    private long startDate;
    private long dueDate;
    /**
     * finishDate and finishDateTime are likewise unlinked. Both default to 0, and nothing here
     * copies a value from one to the other.
     */
    private long finishDate;
    private boolean priorityProcess;
    /**
     * Because resourceCodeId and objectId are primitive longs, an unset value reads as 0. A getter
     * cannot tell "never set" apart from an explicit 0.
     */
    private long resourceCodeId;
    private boolean removeJob;
    private long objectId;
    private String workType;
    private String fieldName;
    private String publishNumberFull;
    private long finishDateTime;
    /**
     * important is a String, not a boolean. No set of allowed values is enforced, and any text or
     * null is stored as given.
     */
    private String important;
    private String placeOfRecipientFull;
    /**
     * status and statusName are independent strings. Changing status does not refresh statusName,
     * so a caller that updates one must set the other itself.
     */
    private String status;
    private String importer;
    private String statusName;
    private String receiptNumber;
    private String procedureName;
    private String orgRegistryName;

    /**
     * This group of fields has accessors directly below it, while most other fields have their
     * accessors further down. Declaration order does not affect behaviour here.
     */
    private String numberOfSymbol;
    private long publishDateTime;
    private String briefContent;
    private long processDueTime;
    private String sender;
    private long sendDateTime;

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public long getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(long publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getSendDateTime() {
        return sendDateTime;
    }

    public void setSendDateTime(long sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    /**
     * The getter reads processContent, whose declaration comes a few lines later. Java allows this
     * because instance fields are in scope throughout the class body.
     */
    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    /**
     * processContent and processorName sit between accessor methods rather than with the other
     * fields. Moving them has no effect on behaviour.
     */
    private String processContent;
    public String getProcessorName() {
        return processorName;
    }

    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }

    private String processorName;
    private String docNumberFull;
    private long receiveDateTime;
    private String contactName;
    private String contactLevel;
    /**
     * docBookYear is an int that defaults to 0. No range or calendar check is applied, so negative
     * or zero years are stored unchanged.
     */
    private int docBookYear;
    private String docTypeName;
    private boolean overNetwork;
    private boolean commandType;
    private long processDueCommandTime;
    private String commandContent;
    private long approvedDatePresidentTime;
    private boolean docLegal;
    private String processTypeName;
    private String signerName;
    private String confidentialName;
    private String urgencyName;
    private String creatorName;
    /**
     * pageCount and paperCount are held as Strings. Nothing parses them, so non-numeric text is
     * accepted, and a caller that needs arithmetic must convert the value itself.
     */
    private String pageCount;
    private String noteContent;
    private long processDueOrgTime;
    /**
     * confidentialCode and urgencyCode are ints stored alongside confidentialName and urgencyName.
     * No mapping between a code and its name exists in this class, so the two can disagree.
     */
    private int confidentialCode;
    private int urgencyCode;
    private String organizationCreateName;
    /**
     * Both list fields start as null rather than empty. A reader must check for null before
     * iterating, for example when getAttachFile is called on an instance whose setter was never
     * used.
     */
    private List<WorkflowTransition> workflowTransition;
    private List<AttachFile> attachFile;
    private String docBookName;
    private String editorName;
    private String publishSignerName;
    private long createDateTime;
    private long signDateTime;
    private String docCode;
    private String paperCount;

    /**
     * Returns false until setNeedReply(true) is called, because of the boolean default.
     */
    public boolean isNeedReply() {
        return needReply;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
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

    public boolean isPriorityProcess() {
        return priorityProcess;
    }

    public void setPriorityProcess(boolean priorityProcess) {
        this.priorityProcess = priorityProcess;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getResourceCodeId() {
        return resourceCodeId;
    }

    public void setResourceCodeId(long resourceCodeId) {
        this.resourceCodeId = resourceCodeId;
    }

    /**
     * removeJob starts false and changes only through setRemoveJob.
     */
    public boolean isRemoveJob() {
        return removeJob;
    }

    public void setRemoveJob(boolean removeJob) {
        this.removeJob = removeJob;
    }

    public String getPublishNumberFull() {
        return publishNumberFull;
    }

    public void setPublishNumberFull(String publishNumberFull) {
        this.publishNumberFull = publishNumberFull;
    }

    public String getPlaceOfRecipientFull() {
        return placeOfRecipientFull;
    }

    public void setPlaceOfRecipientFull(String placeOfRecipientFull) {
        this.placeOfRecipientFull = placeOfRecipientFull;
    }

    public long getFinishDateTime() {
        return finishDateTime;
    }

    public void setFinishDateTime(long finishDateTime) {
        this.finishDateTime = finishDateTime;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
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

    /**
     * Reads appointmentDateTime, declared further down with returnFileDateTime. Both return 0
     * unless their setters have been called.
     */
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
    /**
     * The return type is the package-private nested class. Callers outside the package can still
     * receive the value but can only hold it through a wider type such as Object.
     */
    public OtherInfo getOtherInfoObject() {
        return OtherInfoObject;
    }

    public void setOtherInfoObject(OtherInfo otherInfoObject) {
        // No this. qualifier is needed here: Java names are case-sensitive, so the parameter
        // otherInfoObject does not shadow the field OtherInfoObject, and the assignment writes the
        // field.
        OtherInfoObject = otherInfoObject;
    }
    private long appointmentDateTime;
    private long returnFileDateTime;
    /**
     * Has no members, so an instance carries no data beyond its identity. The type is
     * package-private while its accessors are public. Code outside com.dorrira.docdetail cannot name
     * DocDetail.OtherInfo, so it can only pass null or an instance it got back from
     * getOtherInfoObject.
     */
    static class OtherInfo {

    }
    /**
     * This field has default (package) access rather than private. Code in com.dorrira.docdetail
     * can read or assign it directly without calling setOtherInfoObject.
     */
    OtherInfo OtherInfoObject;

    public String getDocNumberFull() {
        return docNumberFull;
    }

    public void setDocNumberFull(String docNumberFull) {
        this.docNumberFull = docNumberFull;
    }

    public long getReceiveDateTime() {
        return receiveDateTime;
    }

    public void setReceiveDateTime(long receiveDateTime) {
        this.receiveDateTime = receiveDateTime;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactLevel() {
        return contactLevel;
    }

    public void setContactLevel(String contactLevel) {
        this.contactLevel = contactLevel;
    }

    /**
     * Returns whatever int was last set, or 0 on a new instance.
     */
    public int getDocBookYear() {
        return docBookYear;
    }

    public void setDocBookYear(int docBookYear) {
        this.docBookYear = docBookYear;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public long getProcessDueTime() {
        return processDueTime;
    }

    public void setProcessDueTime(long processDueTime) {
        this.processDueTime = processDueTime;
    }

    /**
     * overNetwork and commandType are plain flags that default to false. Neither affects any other
     * field.
     */
    public boolean isOverNetwork() {
        return overNetwork;
    }

    public void setOverNetwork(boolean overNetwork) {
        this.overNetwork = overNetwork;
    }

    public boolean isCommandType() {
        return commandType;
    }

    public void setCommandType(boolean commandType) {
        this.commandType = commandType;
    }

    public long getProcessDueCommandTime() {
        return processDueCommandTime;
    }

    public void setProcessDueCommandTime(long processDueCommandTime) {
        this.processDueCommandTime = processDueCommandTime;
    }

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

    public boolean isDocLegal() {
        return docLegal;
    }

    public void setDocLegal(boolean docLegal) {
        this.docLegal = docLegal;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getConfidentialName() {
        return confidentialName;
    }

    public void setConfidentialName(String confidentialName) {
        this.confidentialName = confidentialName;
    }

    public String getUrgencyName() {
        return urgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        this.urgencyName = urgencyName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public long getProcessDueOrgTime() {
        return processDueOrgTime;
    }

    public void setProcessDueOrgTime(long processDueOrgTime) {
        this.processDueOrgTime = processDueOrgTime;
    }

    /**
     * Returns the stored code as is. With no set call it returns 0, which is indistinguishable
     * from a code deliberately set to 0.
     */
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

    public String getOrganizationCreateName() {
        return organizationCreateName;
    }

    public void setOrganizationCreateName(String organizationCreateName) {
        this.organizationCreateName = organizationCreateName;
    }

    /**
     * Returns the field's own reference, not a copy. Adding to or removing from the returned list
     * changes what later calls to this getter see.
     */
    public List<WorkflowTransition> getWorkflowTransition() {
        return workflowTransition;
    }

    public void setWorkflowTransition(List<WorkflowTransition> workflowTransition) {
        this.workflowTransition = workflowTransition;
    }

    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    /**
     * Stores the caller's list reference directly, and null is accepted. Later changes the caller
     * makes to that list show through getAttachFile.
     */
    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    public String getDocBookName() {
        return docBookName;
    }

    public void setDocBookName(String docBookName) {
        this.docBookName = docBookName;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getPublishSignerName() {
        return publishSignerName;
    }

    public void setPublishSignerName(String publishSignerName) {
        this.publishSignerName = publishSignerName;
    }

    /**
     * createDateTime is independent of createDate. A new instance returns 0 here.
     */
    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public long getSignDateTime() {
        return signDateTime;
    }

    public void setSignDateTime(long signDateTime) {
        this.signDateTime = signDateTime;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    /**
     * Returns the stored text unchanged, or null if setPaperCount was never called.
     */
    public String getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(String paperCount) {
        this.paperCount = paperCount;
    }
}
