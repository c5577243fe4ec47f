/*
 * Holds the detail record of one task or document as plain mutable fields, filled either by the
 * long constructor or one setter at a time, with no checks and no derived values. Three lists of
 * this same class hold reply, copy and transfer entries, so one record can carry a tree of
 * records. Workflow transitions, attached files and other information are kept as references
 * handed in from outside. Three members are backed by JavaFX types created with the object, so
 * they are never null, and the votes setter only ever adds to the list.
 */
package com.dorrira.task.model.task;

import com.dorrira.file.model.AttachFile;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.vote.Voting;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Khai báo Object và khởi tạo Object nhận dữ liệu chi tiết công việc
 */
public class TaskDataDetail
{

    /**
     * Every plain field starts at Java's default (null, 0 or false) and keeps it until the long
     * constructor or its own setter assigns a value; nothing is validated, trimmed or converted on
     * the way in.
     */
    private String numberOfSymbol; //Công văn số
    /**
     * Times are kept as raw long values with no conversion or comparison anywhere in this class; a
     * time that was never set reads as 0.
     */
    private long publishDateTime; //Ngày tạo
    private String briefContent; //Trích yếu
    private String sender; //Người gửi
    private long sendDateTime; //Ngày gửi
    private String processContent; //Nội dung xử lý
    private String processorName; //Người xử lý
    private String docNumberFull; //Số đến
    private long receiveDateTime; //Ngày đến
    private String contactName; //Tên liên hệ
    private String contactLevel; //Cấp liên hệ
    /**
     * An int, so a year that was never given reads as 0 rather than null.
     */
    private int docBookYear; //Năm sách
    private String docTypeName; //Loại công văn
    private long processDueTime; //Hạn xử lý điều hành
    /**
     * The boolean flags here and further down cannot express unknown: an unset flag reads as
     * false, the same as an explicit false.
     */
    private boolean overNetwork; //Trình vượt mạng
    private boolean commandType; //Phiếu chỉ đạo
    private long processDueCommandTime; //Hạn xử lý chỉ đạo
    private String commandContent; //Nội dung chỉ đạo
    private long approvedDatePresidentTime; //Thoi gian chon
    private boolean docLegal; //Pháp lý
    private String processTypeName; //Tên loại xử lý
    private String signerName; //Người ki
    /**
     * confidentialName and urgencyName are independent of confidentialCode and urgencyCode
     * declared below; setting a name never updates its code, or the reverse.
     */
    private String confidentialName; //Tên mật độ
    private String urgencyName;  //Tên khẩn cấp
    private String creatorName; //Người tạo
    private String noteContent; //Nội dung bút phê
    /**
     * Page and paper counts are stored as text, not numbers, so no parsing happens here and any
     * string, empty or not, is kept exactly as given.
     */
    private String pageCount; //Số trang
    /**
     * paperCount is not among the long constructor's parameters and is filled only through
     * setPaperCount.
     */
    private String paperCount; //Số bản
    /**
     * This field and every plain field below it are set only through setters; both constructors
     * leave them at their defaults.
     */
    private String docBookName;
    private String editorName;
    private String publishSignerName;
    /**
     * createDateTime and createDate, declared further down, are separate fields; writing one
     * leaves the other unchanged.
     */
    private long createDateTime;
    private long signDateTime;
    private String docCode;
    private boolean needReply;
    private String organizationName;
    private String organizationSignerName;
    private long objectId;
    /**
     * A third due time alongside processDueTime and processDueCommandTime; each is stored and read
     * on its own and none is derived from another.
     */
    private long processDueOrgTime;
    private int confidentialCode;
    private int urgencyCode;
    private String organizationCreateName;
    private String codeWorkFull;
    private String content;
    private String creatorOrgName;
    private long createDate;
    private long startDate;
    private long dueDate;
    private long finishDate;
    private boolean priorityProcess;
    private String workType;
    private String title;
    private String fieldName;
    private String recipientName;
    private boolean documentParty;
    /**
     * These three lists hold records of this same class, so a detail can nest replies, copies and
     * transfers, each of which can nest its own lists; all three are null until their setters run.
     */
    private List<TaskDataDetail> docSendReplys;
    private List<TaskDataDetail> docSendCopys;
    private List<TaskDataDetail> docSendTransfers;
    private String partitionValue;
    private int objectType;
    private String statusName;
    private String placeOfRecipientFull;
    /**
     * Created in the field initialiser, which runs for both constructors, so fileCode, removeJob
     * and votes are never null; being final, the objects themselves are never swapped, only their
     * values or contents change.
     */
    private final StringProperty fileCode = new SimpleStringProperty();
    /**
     * Starts false, the default of a SimpleBooleanProperty created with no argument, and is read
     * and written only through getRemoveJob and setRemoveJob.
     */
    private final BooleanProperty removeJob = new SimpleBooleanProperty();
    /**
     * An empty observable list at creation; listeners attached through getVotes are told of each
     * later add, remove or clear.
     */
    private final ObservableList<Voting> votes = FXCollections.observableArrayList();
    /**
     * Not among the constructor parameters, so it reads as 0 until setResourceCodeId is called.
     */
    private long resourceCodeId;

    //Nhận dữ liệu chi tiết của công việc
    private List<WorkflowTransition> workflowTransition;
    /**
     * Lists passed to the constructor or the setters are stored by reference, not copied, so later
     * changes the caller makes to them show through the getters, and a null list stays null.
     */
    private List<AttachFile> attachFile;
    /**
     * Not part of either constructor; stays null until setOtherInfo is called.
     */
    private OtherInfor otherInfo;

    /**
     * Leaves every plain field at its default and every list reference null; only the three JavaFX
     * members hold created objects.
     */
    public TaskDataDetail () {

    }

    /**
     * sử dụng khởi tạo Object TaskDataDetail
     */
    public TaskDataDetail(String numberOfSymbol, long publishDateTime, String briefContent,
                          String sender, long sendDateTime, String processContent, String processorName,
                          String docNumberFull, long receiveDateTime, String contactName, String contactLevel,
                          int docBookYear, String docTypeName, long processDueTime, boolean overNetwork,
                          boolean commandType, long processDueCommandTime, String commandContent, long approvedDatePresidentTime,
                          boolean docLegal, String processTypeName, String signerName, String confidentialName,
                          String urgencyName, String creatorName, String pageCount, String noteContent,
                          List<WorkflowTransition> workflowTransition, List<AttachFile> attachFile
    ) {
        // Fills 29 fields in one call; fields not among the parameters, such as paperCount,
        // docBookName or objectId, keep their defaults and need setters afterwards.
        super();
        this.numberOfSymbol = numberOfSymbol;
        this.publishDateTime = publishDateTime;
        this.briefContent = briefContent;
        this.sender = sender;
        this.sendDateTime = sendDateTime;
        this.processContent = processContent;
        this.processorName = processorName;
        this.docNumberFull = docNumberFull;
        this.receiveDateTime = receiveDateTime;
        this.contactName = contactName;
        this.contactLevel = contactLevel;
        this.docBookYear = docBookYear;
        this.docTypeName = docTypeName;
        this.processDueTime = processDueTime;
        this.overNetwork = overNetwork;
        this.commandType = commandType;
        this.processDueCommandTime = processDueCommandTime;
        this.commandContent = commandContent;
        this.approvedDatePresidentTime = approvedDatePresidentTime;
        this.docLegal = docLegal;
        this.processTypeName = processTypeName;
        this.signerName = signerName;
        this.confidentialName = confidentialName;
        this.urgencyName = urgencyName;
        this.creatorName = creatorName;
        // In the parameter list pageCount comes before noteContent, the reverse of the field
        // order; both are String, so swapped arguments compile and land in the wrong field without
        // any error.
        this.pageCount = pageCount;
        this.noteContent = noteContent;
        this.workflowTransition = workflowTransition;
        this.attachFile = attachFile;
    }

    public long getResourceCodeId() {
        return resourceCodeId;
    }

    public void setResourceCodeId(long resourceCodeId) {
        this.resourceCodeId = resourceCodeId;
    }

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

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getProcessorName() {
        return processorName;
    }

    public void setProcessorName(String processorName) {
        this.processorName = processorName;
    }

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

    public String getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(String paperCount) {
        this.paperCount = paperCount;
    }

    /**
     * Returns the same list object the field holds, so edits made through it change this record;
     * returns null if no list was ever given.
     */
    public List<WorkflowTransition> getWorkflowTransition() {
        return workflowTransition;
    }

    public void setWorkflowTransition(List<WorkflowTransition> workflowTransition) {
        this.workflowTransition = workflowTransition;
    }

    /**
     * Same rule as the transitions: the stored list itself is returned, possibly null.
     */
    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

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

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getProcessDueOrgTime() {
        return processDueOrgTime;
    }

    public void setProcessDueOrgTime(long processDueOrgTime) {
        this.processDueOrgTime = processDueOrgTime;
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

    public String getOrganizationCreateName() {
        return organizationCreateName;
    }

    public void setOrganizationCreateName(String organizationCreateName) {
        this.organizationCreateName = organizationCreateName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public boolean isDocumentParty() {
        return documentParty;
    }

    public void setDocumentParty(boolean documentParty) {
        this.documentParty = documentParty;
    }

    /**
     * Returns the stored reference as is, null until setOtherInfo runs.
     */
    public OtherInfor getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfor otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Returns the stored nested list itself, possibly null; each element is a full TaskDataDetail
     * that may carry its own nested lists.
     */
    public List<TaskDataDetail> getDocSendReplys() {
        return docSendReplys;
    }

    public void setDocSendReplys(List<TaskDataDetail> docSendReplys) {
        this.docSendReplys = docSendReplys;
    }

    public List<TaskDataDetail> getDocSendCopys() {
        return docSendCopys;
    }

    public void setDocSendCopys(List<TaskDataDetail> docSendCopys) {
        this.docSendCopys = docSendCopys;
    }

    public List<TaskDataDetail> getDocSendTransfers() {
        return docSendTransfers;
    }

    public void setDocSendTransfers(List<TaskDataDetail> docSendTransfers) {
        this.docSendTransfers = docSendTransfers;
    }

    public String getPartitionValue() {
        return partitionValue;
    }

    public void setPartitionValue(String partitionValue) {
        this.partitionValue = partitionValue;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Like the other plain getters, returns the value last set or null.
     */
    public String getPlaceOfRecipientFull() {
        return placeOfRecipientFull;
    }

    public void setPlaceOfRecipientFull(String placeOfRecipientFull) {
        this.placeOfRecipientFull = placeOfRecipientFull;
    }

    /**
     * Reads the current value of the backing StringProperty, null until setFileCode runs; the
     * getter is final, so subclasses cannot override it, while the setter is not.
     */
    public final String getFileCode() {
        return fileCode.get();
    }

    /**
     * Writes into the existing property rather than replacing it; the property object is private
     * and no method returns it, so outside code reaches the value only through this pair of
     * methods.
     */
    public void setFileCode(String fileCode) {
        this.fileCode.set(fileCode);
    }

    /**
     * Final like getFileCode; returns false until setRemoveJob(true) is called.
     */
    public final boolean getRemoveJob() {
        return removeJob.get();
    }

    public void setRemoveJob(boolean removeJob) {
        this.removeJob.set(removeJob);
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this record's
     * votes directly.
     */
    public final ObservableList<Voting> getVotes() {
        return votes;
    }

    /**
     * Appends rather than replaces: calling it twice with the same two votes leaves four entries,
     * and votes already present stay. The argument's list object is not kept, only its elements
     * are added. To replace the contents a caller clears getVotes() first.
     */
    public void setVotes(ObservableList<Voting> votes) {
        this.votes.addAll(votes);
    }
}
