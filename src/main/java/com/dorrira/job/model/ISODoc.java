/*
 * Plain holder of one related document; each getter returns the value its setter last stored, and
 * the strings and file list are null until set.
 */
package com.dorrira.job.model;

import com.dorrira.file.model.AttachFile;
import java.util.List;

/**
 * One document related to a job: its document id, description and attached files.
 */
public class ISODoc {

    private String docId;
    private String description;
    /**
     * Spelled attchFiles in the field and accessors, so any name-based mapping uses that spelling.
     */
    private List<AttachFile> attchFiles;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<AttachFile> getAttchFiles() {
        return attchFiles;
    }

    public void setAttchFiles(List<AttachFile> attchFiles) {
        this.attchFiles = attchFiles;
    }

}
