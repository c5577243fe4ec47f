/*
 * Mutable record for one connected document: ids, numbers and symbols, summary text, several
 * date-time values, editor and signer names, flags and attached files. It declares no constructor,
 * so a new instance starts with zero numbers, false flags, and null strings and list until the
 * setters fill them. Each setter writes only its own field; none checks or updates another.
 */
package com.dorrira.otherinfor.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DocConnect {

    private long id;
    /**
     * type and detailType are separate ints, and nothing here limits their range.
     */
    private int type;
    private String publishNumber;
    /**
     * The date-time values are kept as long. Nothing here converts or checks them, and 0 is their
     * unset value.
     */
    private long publishDateTime;
    private String numberOfSymbol;
    private String briefContent;
    private long receiveDateTime;
    private String docNumber;
    private long createDateTime;
    private String editorName;
    /**
     * Backs isChecked and setChecked. Because the setter parameter shares the field name, the
     * setter assigns through this.
     */
    private boolean isChecked;
    private String partitionValue;
    private String publishSignerName;
    private int detailType;
    /**
     * Held separately from docNumber; neither is derived from the other here.
     */
    private String docNumberFull;
    /**
     * A plain flag with no logic tied to it in this class; it starts false.
     */
    private boolean bottomReached;
    /**
     * Stays null until setAttachFile runs. The getter and setter pass the same list reference
     * without copying it.
     */
    private List<AttachFile> attachFile;
    /**
     * These two fields have package access, so code in the same package can change them without
     * going through the setters. receiveDate is a String kept apart from receiveDateTime, and
     * setting one leaves the other unchanged.
     */
    String receiveDate;
    long docReceiptId;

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

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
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

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public long getDocReceiptId() {
        return docReceiptId;
    }

    public void setDocReceiptId(long docReceiptId) {
        this.docReceiptId = docReceiptId;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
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

    public String getPublishSignerName() {
        return publishSignerName;
    }

    public void setPublishSignerName(String publishSignerName) {
        this.publishSignerName = publishSignerName;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getPartitionValue() {
        return partitionValue;
    }

    public void setPartitionValue(String partitionValue) {
        this.partitionValue = partitionValue;
    }
}
