/*
 * Holds the data of one document release as a mutable bean: a no-argument constructor plus a
 * getter and setter for each field, with no checking or derivation.
 */
package com.dorrira.docrelease;

import com.dorrira.destination.Destination;
import com.dorrira.doctype.model.DocType;
import com.dorrira.file.model.AttachFile;
import com.dorrira.userinfo.model.UserInfoTemp;

import java.util.List;

public class DocRelease {

    /**
     * Setters store the given list reference and getters return it as is, so later changes to the
     * list by any holder show through here.
     */
    private List<AttachFile> attachFiles;
    private DocType docBook;
    private DocType docType;

    private int bookYear;
    private String publishNumber;
    private String publishSymbol;
    /**
     * Not computed from publishNumber and publishSymbol; whoever sets the parts must also set this
     * value to match.
     */
    private String publishNumberFull;
    /**
     * The long fields read 0 until set, and no time unit is fixed by this class.
     */
    private long publishCounterId;
    private long publishDateTime;
    private long publishSignDateTime;
    private UserInfoTemp signer;

    /**
     * Null until setDestinations is called, so getDestinations can return null.
     */
    private List<Destination> destinations;

    /**
     * Leaves every reference field null and every number at zero.
     */
    public DocRelease() {
    }

    public DocType getDocBook() {
        return docBook;
    }

    public void setDocBook(DocType docBook) {
        this.docBook = docBook;
    }

    public DocType getDocType() {
        return docType;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    public int getBookYear() {
        return bookYear;
    }

    public void setBookYear(int bookYear) {
        this.bookYear = bookYear;
    }

    public String getPublishNumber() {
        return publishNumber;
    }

    public void setPublishNumber(String publishNumber) {
        this.publishNumber = publishNumber;
    }

    public String getPublishSymbol() {
        return publishSymbol;
    }

    public void setPublishSymbol(String publishSymbol) {
        this.publishSymbol = publishSymbol;
    }

    public String getPublishNumberFull() {
        return publishNumberFull;
    }

    public void setPublishNumberFull(String publishNumberFull) {
        this.publishNumberFull = publishNumberFull;
    }

    public long getPublishCounterId() {
        return publishCounterId;
    }

    public void setPublishCounterId(long publishCounterId) {
        this.publishCounterId = publishCounterId;
    }

    public long getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(long publishDateTime) {
        this.publishDateTime = publishDateTime;
    }

    public long getPublishSignDateTime() {
        return publishSignDateTime;
    }

    public void setPublishSignDateTime(long publishSignDateTime) {
        this.publishSignDateTime = publishSignDateTime;
    }

    public UserInfoTemp getSigner() {
        return signer;
    }

    public void setSigner(UserInfoTemp signer) {
        this.signer = signer;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

}
