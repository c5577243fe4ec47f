package com.dorrira.documentmanager.model.statistics;

import java.util.List;

/**
 * Reply of the statistic document list: a code, a message and one page of documents.
 */
public class OrganizationDocListReports {

    private int code;
    private String message;
    private List<Document> data;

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
