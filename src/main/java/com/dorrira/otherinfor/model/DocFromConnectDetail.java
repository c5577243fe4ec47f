/*
 * Mutable holder for the detail of one document tied to a connect id. It carries a receipt id,
 * number and symbol, publish date and category, document type, short and full summary,
 * attachments, and a connecter name. Dates here are strings, and nothing converts or checks them.
 * The no-argument constructor leaves everything empty, while the second constructor fills eleven
 * fields at once.
 */
package com.dorrira.otherinfor.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DocFromConnectDetail {

    private long docReceiptId;
    private String numberOfSymbol;
    private String docNumberFull;
    private String publishDate;
    private String documentType;
    private String publishCategory;
    /**
     * briefContent and briefContentFull are set separately; neither is cut from the other here.
     */
    private String briefContent;
    private String briefContentFull;
    /**
     * The constructor and setter store the given list reference without copying it, and the getter
     * returns that same reference.
     */
    private List<AttachFile> attachFile;
    private String connecter;
    private long docConnectId;
    private int detailType;
    /**
     * Starts false and changes only through setDelete, since no constructor takes it.
     */
    private boolean isDelete;

    /**
     * Leaves the ids and detailType at 0, isDelete false, and the strings and attachFile null.
     */
    public DocFromConnectDetail(){

    }

    /**
     * Sets eleven fields, while detailType stays 0 and isDelete stays false until their setters
     * run. attachFile comes last here even though it is declared before connecter, so check the
     * argument order when calling.
     */
    public DocFromConnectDetail(long docReceiptId, String numberOfSymbol, String docNumberFull, String publishDate,
                                String documentType, String publishCategory, String briefContent, String briefContentFull,
                                String connecter, long docConnectId, List<AttachFile> attachFile){
        this.docReceiptId = docReceiptId;
        this.numberOfSymbol = numberOfSymbol;
        this.docNumberFull = docNumberFull;
        this.publishDate = publishDate;
        this.documentType = documentType;
        this.publishCategory = publishCategory;
        this.briefContent = briefContent;
        this.briefContentFull = briefContentFull;
        this.connecter = connecter;
        this.docConnectId = docConnectId;
        this.attachFile = attachFile;
    }

    public long getDocReceiptId() {
        return docReceiptId;
    }

    public void setDocReceiptId(long docReceiptId) {
        this.docReceiptId = docReceiptId;
    }

    public String getNumberOfSymbol() {
        return numberOfSymbol;
    }

    public void setNumberOfSymbol(String numberOfSymbol) {
        this.numberOfSymbol = numberOfSymbol;
    }

    public String getDocNumberFull() {
        return docNumberFull;
    }

    public void setDocNumberFull(String docNumberFull) {
        this.docNumberFull = docNumberFull;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getPublishCategory() {
        return publishCategory;
    }

    public void setPublishCategory(String publishCategory) {
        this.publishCategory = publishCategory;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    public String getBriefContentFull() {
        return briefContentFull;
    }

    public void setBriefContentFull(String briefContentFull) {
        this.briefContentFull = briefContentFull;
    }

    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    public String getConnecter() {
        return connecter;
    }

    public void setConnecter(String connecter) {
        this.connecter = connecter;
    }

    public long getDocConnectId() {
        return docConnectId;
    }

    public void setDocConnectId(long docConnectId) {
        this.docConnectId = docConnectId;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    /**
     * Reads isDelete. The name follows neither the is nor the get pattern, so under JavaBeans
     * naming there is no getter, and setDelete exposes a write-only delete property.
     */
    public boolean haveIsDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

}
