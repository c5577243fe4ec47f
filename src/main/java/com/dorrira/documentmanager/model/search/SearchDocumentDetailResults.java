package com.dorrira.documentmanager.model.search;

/**
 * Reply of the document detail search: a code, a message and one result.
 */
public class SearchDocumentDetailResults {

    private int code;
    private String message;
    private SearchDocumentDetailResult data;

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

    public SearchDocumentDetailResult getData() {
        return data;
    }

    public void setData(SearchDocumentDetailResult data) {
        this.data = data;
    }

}
