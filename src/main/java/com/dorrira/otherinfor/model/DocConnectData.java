package com.dorrira.otherinfor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of documents that can be linked, with the server's total count of matches. documents
 * starts as an empty list, so a blank instance (a rejected reply) yields no rows.
 */
public class DocConnectData {

    private int count;
    private List<DocConnect> documents = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DocConnect> getDocuments() {
        return documents;
    }

    public void setDocuments(List<DocConnect> documents) {
        this.documents = documents;
    }
}
