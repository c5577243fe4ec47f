/*
 * Mutable holder for the detail of one internal document tied to a connect id. It carries a local
 * id, document number and book, document type, signer name, creation date, short and full summary,
 * attachments, and a connecter name. The creation date is a string, and nothing converts or checks
 * it. The no-argument constructor leaves everything empty, while the second constructor fills
 * eleven fields.
 */
package com.dorrira.otherinfor.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DocInternalConnectDetail {

    private long docLocalId;
    private String docNumber;
    private String documentBook;
    private String documentType;
    private String signerName;
    private String createDateDoc;
    /**
     * briefContent and briefContentFull are set separately; neither is derived from the other
     * here.
     */
    private String briefContent;
    private String briefContentFull;
    /**
     * The constructor and setter keep the given list reference, and the getter returns it without
     * copying.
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
    public DocInternalConnectDetail(){

    }

    /**
     * Sets eleven fields, while detailType stays 0 and isDelete stays false until their setters
     * run. attachFile is the last argument even though it is declared before connecter.
     */
    public DocInternalConnectDetail(long docLocalId, String docNumber, String documentBook, String documentType,
                                    String signerName, String createDateDoc, String briefContent, String briefContentFull,
                                    String connecter, long docConnectId, List<AttachFile> attachFile){
        this.docLocalId = docLocalId;
        this.docNumber = docNumber;
        this.documentBook = documentBook;
        this.documentType = documentType;
        this.signerName = signerName;
        this.createDateDoc = createDateDoc;
        this.briefContent = briefContent;
        this.briefContentFull = briefContentFull;
        this.connecter = connecter;
        this.docConnectId = docConnectId;
        this.attachFile = attachFile;
    }

    public long getDocLocalId() {
        return docLocalId;
    }

    public void setDocLocalId(long docLocalId) {
        this.docLocalId = docLocalId;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getDocumentBook() {
        return documentBook;
    }

    public void setDocumentBook(String documentBook) {
        this.documentBook = documentBook;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getCreateDateDoc() {
        return createDateDoc;
    }

    public void setCreateDateDoc(String createDateDoc) {
        this.createDateDoc = createDateDoc;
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

    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    /**
     * Reads isDelete. Under JavaBeans naming this is not a getter, so setDelete exposes a
     * write-only delete property.
     */
    public boolean haveIsDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
