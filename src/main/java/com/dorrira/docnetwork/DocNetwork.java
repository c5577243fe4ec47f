/*
 * Holds a mutable record of publish and receive times, a contact name, a signer and attached
 * files, each field read and written through a plain getter and setter pair.
 */
package com.dorrira.docnetwork;

import com.dorrira.file.model.AttachFile;

import java.util.List;

public class DocNetwork {

    /**
     * Both times are primitive longs, so an unset one reads as 0, never null.
     */
    private long publishDateTime;
    private long receiveDateTime;
    private String contactName;
    private String signer;
    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes are shared; null until set.
     */
    private List<AttachFile> attachFiles;

    public long getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(long publishDateTime) {
        this.publishDateTime = publishDateTime;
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

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

}
