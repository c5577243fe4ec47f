/*
 * Wraps the list of upload results read from JSON; when conversion fails, the converter returns a
 * fresh instance whose list is still null.
 */
package com.dorrira.filepicker.model;

import java.util.List;

public class AttachFileResponses {

    public AttachFileResponses() {
    }

    public AttachFileResponses(List<AttachFileResponse> list) {
        this.list = list;
    }

    List<AttachFileResponse> list;

    public List<AttachFileResponse> getList() {
        return list;
    }

    public void setList(List<AttachFileResponse> list) {
        this.list = list;
    }
}
