/*
 * Bundles Document lists with a count, an int code and a message. documents and data are two
 * separate lists, and nothing keeps count equal to the size of either one.
 */
package com.dorrira.documentmanager.model.search;

import com.dorrira.documentmanager.model.statistics.Document;

import java.util.List;

public class SearchData {

    private int count;

    private List<Document> documents;

    private int code;

    private String message;

    private List<Document> data;

    public SearchData() {
    }

    /**
     * Sets only documents and count, so code stays 0 and message and data stay null.
     */
    public SearchData(List<Document> documents, int count) {
        this.documents = documents;
        this.count = count;
    }

    /**
     * Fills all five fields and stores both lists as given, so passing the same list for documents
     * and data makes both getters return that one list.
     */
    public SearchData(int count, List<Document> documents, int code, String message, List<Document> data) {
        this.count = count;
        this.documents = documents;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Document> getData() {
        return data;
    }

    public void setData(List<Document> data) {
        this.data = data;
    }
}
