package com.dorrira.documentmanager.model.search;

/**
 * Reply of the document search: a code, a message and one SearchData page.
 */
public class SearchResults {

    private int code;
    private String message;
    private SearchData data;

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

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

}
